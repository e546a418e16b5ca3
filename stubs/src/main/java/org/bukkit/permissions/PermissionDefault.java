// Stand-in of Bukkit's PermissionDefault: who has a permission that no one was given.
package org.bukkit.permissions;

public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	public boolean getValue(boolean op) {
		switch (this) {
		case TRUE:
			return true;
		case FALSE:
			return false;
		case OP:
			return op;
		default:
			return !op;
		}
	}
}
