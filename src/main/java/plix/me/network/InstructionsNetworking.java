/*
 * Final class whose only constructor is private, so no other code can create or extend it.
 */
package plix.me.network;

public final class InstructionsNetworking {
	private InstructionsNetworking() {
	}
}
