// Stand-in for Minecraft's TextureManager (class_1060): textures by identifier.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {

    private final Map<class_2960, class_1044> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1044 texture) {
        // Gets null, not Minecraft's resource manager.
        texture.method_4625(null);
        textures.put(id, texture);
    }

    public class_1044 getTexture(class_2960 id) {
        return textures.get(id);
    }
}
