// Stand-in for Minecraft's EntityArgumentType (class_2186), for players: reads @a, @p, @s or a player name.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public class class_2186 implements ArgumentType<class_2300> {

    public static class_2186 method_9308() {
        return new class_2186();
    }

    @Override
    public class_2300 parse(String word) throws CommandSyntaxException {
        // Only @a, @p and @s pass here, while Minecraft also accepts @r and bracketed filters such
        // as @a[limit=1].
        if (word.startsWith("@") && !List.of("@a", "@p", "@s").contains(word)) {
            throw new CommandSyntaxException("Selector desconocido: " + word);
        }
        return new class_2300(word);
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name)
            throws CommandSyntaxException {
        List<class_3222> players = context.getArgument(name, class_2300.class).getPlayers(context.getSource());
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No se ha encontrado ningún jugador");
        }
        return players;
    }
}
