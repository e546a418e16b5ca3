// Stand-in of Bukkit's PluginManager: the listeners' handlers and the permissions.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Unlike Bukkit's, handlers run in registration order whatever their priority, ignoreCancelled is
 * never read, and the plugin argument of registerEvents is ignored.
 */
public class PluginManager {

	private record Handler(Listener listener, Method method) {
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Permission> permissions = new HashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (!m.isAnnotationPresent(EventHandler.class)) continue;
			m.setAccessible(true);
			handlers.add(new Handler(listener, m));
		}
	}

	// hands the event to each handler whose parameter takes it
	public void callEvent(Event event) {
		for (Handler h : new ArrayList<>(handlers)) {
			if (!h.method().getParameterTypes()[0].isInstance(event)) continue;
			try {
				h.method().invoke(h.listener(), event);
			} catch (ReflectiveOperationException e) {
				System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + h.listener().getClass().getName() + ": " + e.getCause());
			}
		}
	}

	public void addPermission(Permission permission) {
		permissions.put(permission.getName(), permission);
	}

	public Permission getPermission(String name) {
		return permissions.get(name);
	}
}
