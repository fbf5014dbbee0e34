// Stand-in for Minecraft's NativeImage (class_1011): a decoded PNG or JPEG image (ImageIO decodes it).
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.imageio.ImageIO;

import org.lwjgl.BufferUtils;

/**
 * Minecraft's NativeImage holds its pixels in native memory and needs closing; this stub only
 * wraps a BufferedImage.
 */
public class class_1011 {

    private final BufferedImage image;

    private class_1011(BufferedImage image) {
        this.image = image;
    }

    public static class_1011 method_4309(InputStream stream) throws IOException {
        BufferedImage image = ImageIO.read(stream);
        if (image == null) throw new IOException("Formato de imagen no reconocido");
        return new class_1011(image);
    }

    public int method_4307() {
        return image.getWidth();
    }

    public int method_4323() {
        return image.getHeight();
    }

    public IntBuffer argbPixels() {
        int[] argb = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        return BufferUtils.createIntBuffer(argb.length).put(argb).flip();
    }
}
