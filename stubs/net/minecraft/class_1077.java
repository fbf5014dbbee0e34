// Stand-in for Minecraft's LanguageDefinition (class_1077): a language's region, name and direction.
package net.minecraft;

public record class_1077(String comp_1198, String comp_1199, boolean comp_1200) {
}
