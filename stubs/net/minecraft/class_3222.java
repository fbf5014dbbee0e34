// Stand-in for Minecraft's ServerPlayerEntity (class_3222): an online player with an operator level, its chat,
// and the client at the other end of its connection (null for a player whose client is not run here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3222 {

    private final String name;
    public final int permissionLevel;
    public final class_746 client;
    public final List<String> messages = new ArrayList<>();

    public class_3222(String name, int permissionLevel, boolean withClient) {
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.client = withClient ? new class_746(this) : null;
    }

    public boolean method_5687(int level) {
        return permissionLevel >= level;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
