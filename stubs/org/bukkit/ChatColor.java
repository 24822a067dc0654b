// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.regex.Pattern;

/**
 * Chat colours; only the translation of alternate colour codes is here.
 */
public enum ChatColor {
    ;

    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00A7$1");
    }
}
