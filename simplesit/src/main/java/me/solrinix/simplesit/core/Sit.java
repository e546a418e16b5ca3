/*
 * Maps each seated player to an invisible, gravity-free armor stand they ride; sit creates the
 * pair and removeSeat tears it down.
 */
package me.solrinix.simplesit.core;

import java.util.Collection;
import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class Sit {
    private HashMap<Player, ArmorStand> sitting;

    public Sit() {
        sitting = new HashMap<>();
    }

    public void sit(Player p) {
        if (p.isOnGround()) {
            Location loc = p.getLocation();
            // add shifts loc itself 1.6 blocks down, so the stand spawns below the player's feet.
            ArmorStand a = (ArmorStand) loc.getWorld().spawnEntity(loc.add(0, -1.6, 0), EntityType.ARMOR_STAND);
            a.setBasePlate(false);
            a.setVisible(false);
            a.setGravity(false);
            sitting.put(p, a);
            a.getLocation().setDirection(loc.getDirection());
            a.setPassenger(p);
            p.sendMessage(ChatColor.AQUA + "You are now sitting.");
        } else {
            p.sendMessage(ChatColor.RED + "You can't sit in the air!");
        }
    }

    public void removeSeat(Player p) {
        // The player must be in the map, otherwise get returns null and this throws, so callers
        // check containsKey first.
        sitting.get(p).remove();
        sitting.remove(p);
        p.sendMessage(ChatColor.AQUA + "You are no longer sitting.");
    }

    /**
     * This returns the live map, so changes made by callers alter the tracked state.
     */
    public HashMap<Player, ArmorStand> getSitting() {
        return sitting;
    }

    public Collection<ArmorStand> getArmorStands() {
        return sitting.values();
    }
}
