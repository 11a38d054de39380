/*
 * Hits the single nearest living entity that the player's eye ray crosses within 4 blocks, dealing
 * 12 damage and knockback, or reports that nothing is in reach. Candidates come from a coarse box
 * around the player. They are then filtered by line of sight and by an exact ray-box intersection,
 * and the closest by squared distance wins. When no candidate passes, use returns false with no
 * effect.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sailor.Skills.Sequence8;

import java.util.Comparator;
import java.util.Optional;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class RagingBlowAbility extends BaseAbility {

    public RagingBlowAbility() {
        super("raging_blow",
                Component.literal("Raging Blow"),
                Component.literal("Strike the enemy in front of you with all your rage"),
                25, 100, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Vec3 start = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        Vec3 end = start.add(look.scale(4));

        // The box query is only a pre-filter. The clip test keeps an entity only if the segment
        // from eye to end passes through its bounding box. Comparing squared distances picks the
        // same nearest entity as true distances would, without a square root.
        Optional<LivingEntity> target = player.level().getEntitiesOfClass(LivingEntity.class,
                        player.getBoundingBox().expandTowards(look.scale(4)).inflate(1), e -> e != player && player.hasLineOfSight(e) && e.getBoundingBox().clip(start, end).isPresent())
                .stream().min(Comparator.comparingDouble(player::distanceToSqr));

        if (target.isEmpty()) {
            player.displayClientMessage(Component.literal("§cNo target in reach!"), true);
            return false;
        }

        LivingEntity targetEntity = target.get();
        targetEntity.hurt(player.damageSources().playerAttack(player), 12.0f);
        // The vanilla knockback moves the entity opposite to the x and z it is given, so passing
        // the negated look pushes the target away from the player along the look direction.
        targetEntity.knockback(2.0, -look.x, -look.z);
        player.level().playSound(null, targetEntity.blockPosition(), SoundEvents.PLAYER_ATTACK_STRONG,
                SoundSource.PLAYERS, 1.0f, 0.8f);
        player.displayClientMessage(Component.literal("§c§lRAGING BLOW!"), true);
        return true;
    }
}
