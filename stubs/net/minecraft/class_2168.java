// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with which operator level,
// and where its feedback and errors are shown (the player's chat, or the server console).
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

import host.Server;

public class class_2168 {

    public final Server server;
    private final class_3222 player;
    private final int level;

    public class_2168(Server server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public void method_9213(class_2561 message) {
        show("(error) " + message.getString());
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        show(feedback.get().getString());
    }

    public class_3222 method_44023() {
        return player;
    }

    private void show(String line) {
        List<String> to = player != null ? player.messages : server.messages;
        to.add(line);
        System.out.println("[" + (player != null ? "chat " + player.method_5477().getString() : "consola") + "] " + line);
    }
}
