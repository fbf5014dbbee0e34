// Stand-in for Minecraft's ClientPlayerEntity (class_746): the client's side of a player's connection.
package net.minecraft;

public class class_746 {

    public final class_3222 serverPlayer;

    public class_746(class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }
}
