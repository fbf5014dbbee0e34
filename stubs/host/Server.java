// Stand-in for the Minecraft server: the online players, the console, and the command dispatcher that
// CommandRegistrationCallback fills when the server starts.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public final class Server {

    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    public final List<class_3222> players = new ArrayList<>();
    public final List<String> messages = new ArrayList<>();

    public Server() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157(), class_2170.class_5364.INTEGRATED);
    }

    public class_3222 join(String name, int permissionLevel, boolean withClient) {
        class_3222 player = new class_3222(name, permissionLevel, withClient);
        players.add(player);
        System.out.println("[servidor] " + name + " entró (nivel " + permissionLevel + ")");
        return player;
    }

    /** Runs a command line as the player, or as the console when player is null (level 4). */
    public void run(class_3222 player, String command) {
        class_2168 source = new class_2168(this, player, player != null ? player.permissionLevel : 4);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
