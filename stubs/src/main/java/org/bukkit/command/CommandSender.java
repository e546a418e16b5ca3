// Stand-in of Bukkit's CommandSender; as itself, it is the console, which may do anything.
package org.bukkit.command;

public class CommandSender {

	private final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Always true here; Bukkit checks the sender's permissions.
	 */
	public boolean hasPermission(String name) {
		return true;
	}
}
