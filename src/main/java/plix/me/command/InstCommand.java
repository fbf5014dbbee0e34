/*
 * Registers the operator-only /inst command with two branches. /inst menu sends every stored
 * instruction screen, as one JSON string, to the player who ran it. /inst <id> <selector> iniciar
 * sends that screen's data to each matched player. The terminar form sends each of them a stop
 * payload. The player count is returned as the command result.
 */
package plix.me.command;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

import plix.me.InstructionScreenManager;
import plix.me.data.InstructionScreenData;
import plix.me.network.OpenMenuPayload;
import plix.me.network.StartScreenPayload;
import plix.me.network.StopScreenPayload;

/**
 * /inst [id|menu] [player] [iniciar|terminar]
 *
 * Requires operator level (2).
 */
public final class InstCommand {

    /**
     * One shared Gson instance turns the screen data into JSON for every payload.
     */
    private static final Gson GSON = new Gson();

    private InstCommand() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // requires(2) gates the root, so both branches inherit the permission check.
        dispatcher.register(
            class_2170.method_9247("inst")
                .requires(source -> source.method_9259(2))
                // /inst menu -> self-open designer menu
                .then(class_2170.method_9247("menu")
                    .executes(InstCommand::openMenu))
                // /inst <id> <player> iniciar|terminar
                .then(class_2170.method_9244("id", StringArgumentType.word())
                    .then(class_2170.method_9244("selector", class_2186.method_9308())
                        .then(class_2170.method_9247("iniciar")
                            .executes(ctx -> toggle(ctx, true)))
                        .then(class_2170.method_9247("terminar")
                            .executes(ctx -> toggle(ctx, false))))));
    }

    /**
     * The id is read on both paths but only looked up when starting. Stopping sends the stop
     * payload to every target whatever id was typed.
     */
    private static int toggle(CommandContext<class_2168> ctx, boolean start)
        throws CommandSyntaxException {
        String id = StringArgumentType.getString(ctx, "id");
        Collection<class_3222> targets = class_2186.method_9312(ctx, "selector");

        if (start) {
            InstructionScreenData data = InstructionScreenManager.get(id);
            // An unknown id reports an error and returns 0 before anything is sent to any player.
            if (data == null) {
                ctx.getSource().method_9213(
                    class_2561.method_43470("No existe ninguna pantalla de instrucciones con id '" + id + "'."));
                return 0;
            }
            // The data is serialized once and the same JSON string is sent to each target.
            String dataJson = GSON.toJson(data);
            for (class_3222 target : targets) {
                ServerPlayNetworking.send(target, new StartScreenPayload(dataJson));
            }
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                "Pantalla '" + id + "' iniciada para " + targets.size() + " jugador(es)."), true);
        } else {
            for (class_3222 target : targets) {
                ServerPlayNetworking.send(target, new StopScreenPayload(""));
            }
            ctx.getSource().method_9226(() -> class_2561.method_43470(
                "Pantalla de instrucciones terminada para " + targets.size() + " jugador(es)."), true);
        }
        // The result is the number of players matched. For example, @a with three online players
        // gives 3.
        return targets.size();
    }

    private static int openMenu(CommandContext<class_2168> ctx) {
        class_3222 player = ctx.getSource().method_44023();
        // A null player means the source is not a player, such as the server console, so there is
        // no one to send the menu to.
        if (player == null) {
            ctx.getSource().method_9213(
                class_2561.method_43470("Solo un jugador puede abrir el menú de diseño."));
            return 0;
        }
        // Sends the full collection from InstructionScreenManager.all() to the caller only, not
        // just one screen.
        String dataJson = GSON.toJson(InstructionScreenManager.all());
        ServerPlayNetworking.send(player, new OpenMenuPayload(dataJson));
        return 1;
    }
}
