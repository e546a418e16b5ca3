// Stand-in of Bukkit's Permission.
package org.bukkit.permissions;

public class Permission {

	private final String name;
	private PermissionDefault defaultValue = PermissionDefault.OP;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PermissionDefault getDefault() {
		return defaultValue;
	}

	/**
	 * This stub only stores the value; Bukkit's also rejects null and recalculates permissions.
	 */
	public void setDefault(PermissionDefault value) {
		defaultValue = value;
	}
}
