package me.solrinix.simplesit.listeners;

import me.solrinix.simplesit.core.Sit;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;

public class SeatInteract implements Listener {
    private Sit sit;

    public SeatInteract(Sit sit) {
        this.sit = sit;
    }

    // Listens for if the player interacts with their 'armor stand' while they're sitting.
    @EventHandler
    public void onSeatInteract(PlayerArmorStandManipulateEvent e) {
        // Values are the seat stands, so this blocks anyone, not just the sitter, from
        // manipulating any occupied seat.
        if (this.sit.getSitting().containsValue(e.getRightClicked())) {
            e.setCancelled(true);
        }
    }
}
