// Stand-in for Minecraft's GameOptions (class_315): the options the keys and the mod change.
package net.minecraft;

public class class_315 {

    public boolean field_1842;
    public int perspective;
    public boolean debugHud;
    public boolean fullscreen;
}
