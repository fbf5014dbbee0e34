// The host: does here what Minecraft and Fabric Loader do for the mod. It opens the client (class_310), creates
// the entrypoints that fabric.mod.json names ("main", then "client"), starts a server with one operator player
// whose client it is, and reads a console on standard input (see the README).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_638;

public final class Main {

    private static final Map<String, Integer> KEYS = Map.of("F1", 290, "F3", 292, "F5", 294, "F11", 300, "TAB", 258,
            "ESCAPE", 256, "BACKSPACE", 259, "ENTER", 257);

    public final class_310 client = new class_310();
    public final Server server;
    public final class_3222 operator;

    public Main() throws Exception {
        client.field_1687 = new class_638();
        JsonObject entrypoints = MixinAgent.modJson().getAsJsonObject("entrypoints");
        // Entries must be plain class-name strings and both lists must exist. Fabric Loader also
        // accepts object entries naming an adapter, and absent lists.
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (JsonElement clientEntry : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(clientEntry)).onInitializeClient();
        }
        server = new Server();
        operator = server.join("Operador", 4, true);
        client.player = operator.client;
    }

    private static Object create(JsonElement entrypoint) throws Exception {
        return Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
    }

    public static void main(String[] args) throws Exception {
        Main host = new Main();
        System.out.println("[host] listo. Órdenes: /<comando>, console <comando>, join <nombre>, click x y, "
                + "drag x1 y1 x2 y2, scroll x y cantidad, type texto, key TECLA [veces], tick, screen, lang código, wait segundos");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) host.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("[host] no se pudo hacer '" + line + "': " + e);
            }
        }
    }

    /** One console line; what it does is printed on standard output. */
    public void run(String line) throws InterruptedException {
        String[] words = line.split(" +");
        class_437 screen = client.field_1755;
        if (line.startsWith("/")) {
            server.run(operator, line.substring(1));
        } else if (words[0].equals("console")) {
            server.run(null, line.substring(7).trim());
        } else if (words[0].equals("join")) {
            server.join(words[1], 0, false);
        } else if (words[0].equals("tick")) {
            client.method_1574();
            System.out.println("[cliente] cursor bloqueado: " + client.field_1729.isCursorLocked()
                    + ", hudHidden: " + client.field_1690.field_1842);
        } else if (words[0].equals("lang")) {
            client.method_1526().setLanguage(words[1]);
        } else if (words[0].equals("wait")) {
            long end = System.currentTimeMillis() + Math.round(Double.parseDouble(words[1]) * 1000);
            while (System.currentTimeMillis() < end) {
                client.method_1574();
                client.render(0, 0);
                Thread.sleep(50);
            }
        } else if (words[0].equals("key")) {
            for (int i = words.length > 2 ? Integer.parseInt(words[2]) : 1; i > 0; i--) {
                // Sends only a press (action 1), never the release a real key would also produce.
                client.keyboard.method_1466(client.method_22683().handle, KEYS.get(words[1]), 0, 1, 0);
            }
        } else if (screen == null) {
            System.out.println("[host] no hay ninguna pantalla abierta, u orden desconocida: " + line);
        } else if (words[0].equals("type")) {
            line.substring(5).chars().forEach(c -> screen.method_25400((char) c, 0));
        } else if (words[0].equals("screen")) {
            class_332 context = client.render(0, 0);
            System.out.println("[pantalla] " + screen.getClass().getSimpleName() + " " + screen.field_22789 + "x" + screen.field_22790);
            context.drawn.forEach(drawn -> System.out.println("  " + drawn));
            screen.method_25396().forEach(widget -> System.out.println("  " + widget));
        } else {
            double[] n = new double[words.length - 1];
            for (int i = 1; i < words.length; i++) n[i - 1] = Double.parseDouble(words[i]);
            switch (words[0]) {
                case "click" -> {
                    screen.method_25402(n[0], n[1], 0);
                    screen.method_25406(n[0], n[1], 0);
                }
                case "drag" -> {
                    screen.method_25402(n[0], n[1], 0);
                    // A drag is one event with the whole delta; Minecraft sends one per cursor
                    // move.
                    screen.method_25403(n[2], n[3], 0, n[2] - n[0], n[3] - n[1]);
                    screen.method_25406(n[2], n[3], 0);
                }
                case "scroll" -> screen.method_25401(n[0], n[1], n[2]);
                default -> System.out.println("[host] orden desconocida: " + line);
            }
        }
        if (client.field_1755 != screen) {
            System.out.println("[pantalla] " + (client.field_1755 != null ? client.field_1755.getClass().getSimpleName() : "ninguna"));
        }
    }
}
