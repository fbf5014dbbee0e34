// Stand-in for Minecraft's EntitySelector (class_2300): resolves a selector or a name among the online players.
package net.minecraft;

import java.util.List;

public class class_2300 {

    private final String selector;

    public class_2300(String selector) {
        this.selector = selector;
    }

    public List<class_3222> getPlayers(class_2168 source) {
        List<class_3222> online = source.server.players;
        class_3222 self = source.method_44023();
        return switch (selector) {
            case "@a" -> List.copyOf(online);
            case "@s" -> self != null ? List.of(self) : List.of();
            // @p takes the source's player or the first one listed, not the nearest player as in
            // Minecraft.
            case "@p" -> self != null ? List.of(self) : online.stream().limit(1).toList();
            default -> online.stream()
                    .filter(player -> player.method_5477().getString().equalsIgnoreCase(selector))
                    .toList();
        };
    }
}
