// Stand-in of the Bukkit API for building and running the plug-in here, written from what it calls.
package org.bukkit;

public enum ChatColor {
	/**
	 * Six constants only; Bukkit's ChatColor has sixteen colours plus format codes.
	 */
	DARK_GREEN('2'), BLUE('9'), GREEN('a'), GRAY('7'), RED('c'), LIGHT_PURPLE('d');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altChar followed by a colour or format code into the section sign and that code. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
