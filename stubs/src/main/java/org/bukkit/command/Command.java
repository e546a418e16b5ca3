// Stand-in of Bukkit's Command.
package org.bukkit.command;

/**
 * Empty here; Bukkit's Command has a name, aliases and usage.
 */
public class Command {
}
