// Stand-in for Minecraft's LanguageManager (class_1076): the client's language, and the languages it offers
// (those java.util.Locale knows, as language_region codes).
package net.minecraft;

import java.awt.ComponentOrientation;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

public class class_1076 {

    private String language = "en_us";

    public String method_4669() {
        return language;
    }

    public void setLanguage(String code) {
        language = code;
    }

    public SortedMap<String, class_1077> method_4665() {
        SortedMap<String, class_1077> languages = new TreeMap<>();
        for (Locale locale : Locale.getAvailableLocales()) {
            // Codes with a longer part, such as Minecraft's lol_us, never appear here.
            if (locale.getLanguage().length() != 2 || locale.getCountry().length() != 2
                    || !locale.getVariant().isEmpty() || !locale.getScript().isEmpty()) continue;
            languages.put(locale.toString().toLowerCase(Locale.ROOT), new class_1077(locale.getDisplayCountry(locale),
                    locale.getDisplayLanguage(locale), !ComponentOrientation.getOrientation(locale).isLeftToRight()));
        }
        return languages;
    }
}
