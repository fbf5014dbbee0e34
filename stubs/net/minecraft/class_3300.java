// Stand-in for Minecraft's ResourceManager (class_3300); textures here load nothing through it.
package net.minecraft;

public interface class_3300 {
}
