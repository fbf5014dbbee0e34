// Stand-in for Minecraft's TextRenderer (class_327): the default font is 9 pixels high; each character is
// taken here as 6 pixels wide.
package net.minecraft;

public class class_327 {

    public final int field_2000 = 9;

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
