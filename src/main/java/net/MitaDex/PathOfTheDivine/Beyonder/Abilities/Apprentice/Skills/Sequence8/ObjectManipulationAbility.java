/*
 * Flings one non-player entity in front of the player along the look direction, with witch
 * particles and a throw sound. If nothing qualifies, the player gets an action-bar message and use
 * reports failure.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ObjectManipulationAbility extends BaseAbility{

    public ObjectManipulationAbility() {
        super(
                "object_manipulation",
                Component.literal("Object Manipulation"),
                Component.literal("Move and bounce objects"),
                20,
                80,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        Vec3 look = player.getLookAngle();

        AABB searchBox = player.getBoundingBox().expandTowards(look.scale(5)).inflate(2);
        // Passing the player as the first argument leaves it out. The predicate also rules out
        // every other player and keeps only pickable entities, within a box stretched 5 blocks
        // along the look and grown by 2.
        List<Entity> entities = level.getEntities(player, searchBox, e -> !(e instanceof Player) && e.isPickable());

        if (entities.isEmpty()) {
            player.displayClientMessage(Component.literal("§cNo objects in range!"), true);
            return false;
        }

        // The first entry is taken in the order the query returns, not the nearest.
        Entity target = entities.get(0);
        Vec3 pushVec = look.scale(1.5);
        // The vertical push is never below 0.3. Looking down with a look y of -0.5 gives -0.75
        // after scaling, which is raised to 0.3 so the target still lifts.
        target.push(pushVec.x, Math.max(pushVec.y, 0.3), pushVec.z);
        // Marks the velocity change so it is sent to clients.
        target.hurtMarked = true;

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.WITCH, target.getX(), target.getY() + target.getBbHeight()/2,
                    target.getZ(), 20, 0.3, 0.3, 0.3, 0.1);
        }

        level.playSound(null, target.blockPosition(), SoundEvents.ENDER_PEARL_THROW,
                SoundSource.PLAYERS, 1.0f, 1.2f);

        return true;
    }
}
