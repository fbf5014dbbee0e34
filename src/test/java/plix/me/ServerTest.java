/*
 * Exercises the server side through ClientPlayNetworking, whose send writes a payload to bytes and
 * hands it to the server's receiver with the sending player. It checks three things. A saved JSON
 * design gets an id and comes back after reloading. Assets are listed and served only from the
 * assets folder that Host seeds. The inst command and the save and delete packets refuse the
 * console or a level-0 player.
 */
package plix.me;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.List;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.FabricPacket;
import net.fabricmc.fabric.api.networking.v1.PacketType;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import plix.me.client.AssetTextureCache;
import plix.me.data.InstructionScreenData;
import plix.me.network.DeleteScreenPayload;
import plix.me.network.RequestAssetListPayload;
import plix.me.network.SaveScreenPayload;

class ServerTest {

    @Test
    void savedScreenGetsAnIdAndSurvivesARestart() throws Exception {
        Host.run("/inst menu");
        // The payload carries the design as JSON, and the server assigns the id.
        ClientPlayNetworking.send(new SaveScreenPayload("{\"elements\":[{\"type\":\"TITLE\",\"content\":\"Guardada\"}]}"));
        String id = Host.saved("Guardada").id;
        // The id has eight characters and is a key of the top-level object in screens.json.
        assertEquals(8, id.length());
        assertTrue(Host.screensJson().contains("\"" + id + "\": {"));

        // Sets the private static flag loaded to false through reflection and calls load() again,
        // imitating a restart. The title must come back from what was saved.
        Field loaded = InstructionScreenManager.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        InstructionScreenManager.load();
        InstructionScreenData reloaded = InstructionScreenManager.get(id);
        assertEquals("Guardada", reloaded.elements.get(0).content);
    }

    @Test
    void assetsAreListedAndServedOnlyFromTheAssetsFolder() {
        Host.run("/inst menu");
        ClientPlayNetworking.send(new RequestAssetListPayload());
        // notas.txt is not an image and x.png lies outside assets, so neither is listed.
        assertEquals(List.of("a.jpg", "b.png", "c.jpeg"), AssetTextureCache.getAvailableNames());

        // Each name is requested once before the checks look at the results.
        for (String name : List.of("c.jpeg", "../x.png", "falta.png")) AssetTextureCache.getOrRequest(name);
        // c.jpeg holds the bytes of the 4x2 b.png, so its width is 4 whatever its extension.
        assertEquals(4, AssetTextureCache.getOrRequest("c.jpeg").width());
        // ../x.png exists one folder up, in the config folder, yet it is not served. falta.png
        // does not exist at all.
        assertNull(AssetTextureCache.getOrRequest("../x.png"));
        assertNull(AssetTextureCache.getOrRequest("falta.png"));
    }

    @Test
    void instCommandErrorsAndPermission() {
        // The unknown id is reported to the operator. The console is refused because only a player
        // may open the menu.
        Host.run("/inst nope @a iniciar", "console inst menu");
        assertEquals("(error) No existe ninguna pantalla de instrucciones con id 'nope'.", last(Host.MAIN.operator.messages));
        assertEquals("(error) Solo un jugador puede abrir el menú de diseño.", last(Host.MAIN.server.messages));

        // A level-0 player with no client is told the command is unknown, not that it is refused.
        class_3222 guest = Host.MAIN.server.join("Invitado", 0, false);
        Host.MAIN.server.run(guest, "inst menu");
        assertTrue(last(guest.messages).startsWith("(error) Comando desconocido"));

        String id = InstructionScreenManager.saveScreen(new InstructionScreenData()).id;
        for (FabricPacket packet : List.of(new SaveScreenPayload("{\"elements\":[{\"content\":\"Intrusa\"}]}"),
                new DeleteScreenPayload(id))) {
            // Packets go straight to the server's receiver as the guest, and neither the save nor
            // the delete takes effect.
            ServerPlayNetworking.receive(guest, packet.getType().getId(), PacketType.write(packet, "← Invitado"));
        }
        assertNull(Host.saved("Intrusa"));
        assertNotNull(InstructionScreenManager.get(id));
    }

    private static String last(List<String> messages) {
        // Throws IndexOutOfBoundsException on an empty list.
        return messages.get(messages.size() - 1);
    }
}
