// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * EntityType reduced to an id, a box size and a factory, with no registry; getDescription gives
 * title-cased English rather than the game's translatable Component, and zombified_piglin builds a
 * plain Zombie.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>("player", null, 0.6f, 1.8f);
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>("zombie", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<Zombie> ZOMBIFIED_PIGLIN = new EntityType<>("zombified_piglin", Zombie::new, 0.6f, 1.95f);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new, 0f, 0f);
    public static final EntityType<ItemEntity> ITEM = new EntityType<>("item", ItemEntity::new, 0.25f, 0.25f);

    private final String id;
    @Nullable
    private final EntityFactory<T> factory;
    private final float width, height;

    public EntityType(String id, @Nullable EntityFactory<T> factory, float width, float height) {
        this.id = id;
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    @Nullable
    public T create(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    public String getId() { return id; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    /** "zombified_piglin" is "Zombified Piglin". */
    public String getDescription() {
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            if (name.length() > 0) name.append(' ');
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
