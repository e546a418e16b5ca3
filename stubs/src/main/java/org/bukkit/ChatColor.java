// Stand-in of Bukkit's ChatColor: the colours the plug-in names, written as the section sign and a code.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	// turns altColorChar followed by a colour or format code into the section sign
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}
