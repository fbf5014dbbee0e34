// Stand-in for Minecraft's Framebuffer (class_276): a real OpenGL framebuffer object with a colour texture
// (no depth buffer here).
package net.minecraft;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

public abstract class class_276 {

    public int field_1482;
    public int field_1481;
    public int field_1480;
    public int field_1477;
    public int field_1476 = -1;
    private int colorAttachment = -1;

    /**
     * A second call makes new texture and framebuffer names without deleting the old ones, while
     * Minecraft's resize first deletes any existing buffers.
     */
    protected void resize(int width, int height) {
        field_1482 = field_1480 = width;
        field_1481 = field_1477 = height;
        colorAttachment = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, colorAttachment);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_LINEAR);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_LINEAR);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0,
                GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
        field_1476 = GL30.glGenFramebuffers();
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        GL30.glFramebufferTexture2D(GL30.GL_FRAMEBUFFER, GL30.GL_COLOR_ATTACHMENT0,
                GL11.GL_TEXTURE_2D, colorAttachment, 0);
    }

    public void method_1238() {
        GL30.glDeleteFramebuffers(field_1476);
        GL11.glDeleteTextures(colorAttachment);
        field_1476 = colorAttachment = -1;
    }

    public int method_30277() {
        return colorAttachment;
    }

    public void method_1235(boolean setViewport) {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, field_1476);
        if (setViewport) GL11.glViewport(0, 0, field_1480, field_1477);
    }
}
