// Stand-in for Minecraft's NativeImageBackedTexture (class_1043): uploads a NativeImage into an OpenGL texture.
package net.minecraft;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;

public class class_1043 extends class_1044 {

    /**
     * This stub uploads the image once and keeps no copy, unlike Minecraft's class, which holds it
     * for later uploads.
     */
    public class_1043(class_1011 image) {
        glId = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, glId);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, image.method_4307(), image.method_4323(), 0,
                GL12.GL_BGRA, GL12.GL_UNSIGNED_INT_8_8_8_8_REV, image.argbPixels());
    }

    @Override
    public void method_4625(class_3300 manager) {
    }
}
