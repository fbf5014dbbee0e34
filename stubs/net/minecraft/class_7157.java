// Stand-in for Minecraft's CommandRegistryAccess (class_7157); the mod's commands use no registry.
package net.minecraft;

public class class_7157 {
}
