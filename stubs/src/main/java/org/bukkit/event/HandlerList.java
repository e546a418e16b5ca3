// Stand-in of Bukkit's HandlerList; here PluginManager keeps the handlers itself.
package org.bukkit.event;

public class HandlerList {
}
