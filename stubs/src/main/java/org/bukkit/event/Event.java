// Stand-in of Bukkit's Event: what PluginManager.callEvent hands to the listeners.
package org.bukkit.event;

public abstract class Event {
}
