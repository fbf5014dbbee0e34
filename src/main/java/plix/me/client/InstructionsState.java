/*
 * Holds the one instruction screen currently shown on this client, together with the wall-clock
 * deadline of its optional countdown, as static state that the renderer reads each frame. start
 * sets both values, tick ends the session once the deadline passes, and stop clears both and
 * closes the instructions screen if it is the one open.
 */
package plix.me.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import plix.me.client.gui.InstructionsScreen;
import plix.me.data.InstructionScreenData;

@Environment(EnvType.CLIENT)
public final class InstructionsState {

    private InstructionsState() {}

    private static InstructionScreenData active;
    // epoch ms at which the timer hits 0; -1 = no timer
    private static long timerEndMillis = -1L;

    /**
     * Calling start again replaces the active data and restarts the timer. Null data or
     * timerSeconds of 0 or less means no timer; 90 seconds started at time t gives a deadline of t
     * + 90000.
     */
    public static void start(InstructionScreenData data) {
        active = data;
        timerEndMillis = (data != null && data.timerSeconds > 0)
                ? System.currentTimeMillis() + data.timerSeconds * 1000L
                : -1L;
    }

    public static void stop() {
        active = null;
        timerEndMillis = -1L;
        class_310 client = class_310.method_1551();
        // Closes the screen only when it is an InstructionsScreen, so any other open screen is
        // left in place.
        if (client.field_1755 instanceof InstructionsScreen) {
            client.method_1507(null);
        }
    }

    /** Auto-close the screen when the timer expires. */
    public static void tick() {
        if (active == null) return;
        // The > 0 check skips the -1 no-timer marker.
        if (timerEndMillis > 0 && System.currentTimeMillis() >= timerEndMillis) {
            stop();
        }
    }

    public static boolean isActive() {
        return active != null;
    }

    public static InstructionScreenData get() {
        return active;
    }

    public static long getTimerEndMillis() {
        return timerEndMillis;
    }

    /** Remaining whole seconds, clamped to zero. Returns 0 if no timer is set. */
    public static int getRemainingSeconds() {
        if (timerEndMillis <= 0) return 0;
        long remaining = timerEndMillis - System.currentTimeMillis();
        // Integer division truncates, so 1999 ms left reports 1, and the display shows 00:00 for
        // the last second before tick stops the session.
        return Math.max(0, (int) (remaining / 1000L));
    }
}
