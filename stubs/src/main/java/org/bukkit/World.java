// Stand-in of Bukkit's World: the entities in it; armor stands are the one kind it spawns.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

	private final List<Entity> entities = new ArrayList<>();

	public List<Entity> getEntities() {
		return entities;
	}

	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		return type.cast(spawnEntity(loc, EntityType.ARMOR_STAND));
	}

	public Entity spawnEntity(Location loc, EntityType type) {
		Entity entity = new ArmorStand(loc.clone());
		entities.add(entity);
		return entity;
	}
}
