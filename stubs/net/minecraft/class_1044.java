// Stand-in for Minecraft's AbstractTexture (class_1044): an OpenGL texture id.
package net.minecraft;

import org.lwjgl.opengl.GL11;

public abstract class class_1044 implements AutoCloseable {

    protected int glId = -1;

    public abstract void method_4625(class_3300 manager);

    /**
     * Gives -1 until set. Minecraft's AbstractTexture generates an id instead.
     */
    public int method_4624() {
        return glId;
    }

    @Override
    public void close() {
        if (glId != -1) GL11.glDeleteTextures(glId);
        glId = -1;
    }
}
