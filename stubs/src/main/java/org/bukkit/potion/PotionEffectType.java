// Stand-in of Bukkit's PotionEffectType.
package org.bukkit.potion;

/**
 * Only one constant here; Bukkit defines many effect types.
 */
public enum PotionEffectType {
	ABSORPTION
}
