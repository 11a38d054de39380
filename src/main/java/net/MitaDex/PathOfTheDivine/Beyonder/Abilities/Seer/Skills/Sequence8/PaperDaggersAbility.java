/*
 * Implements Paper Daggers, an instant attack that spends one paper item and damages the first
 * living entity found along the player's line of sight. It first checks for paper, then removes
 * one sheet, then steps a point outward from the eyes and tests a small box around it for
 * entities.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class PaperDaggersAbility extends BaseAbility {

    public PaperDaggersAbility() {
        super("paper_daggers", Component.literal("Paper Daggers"),
                Component.literal("Throw paper as deadly daggers"), 30, 40, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();

        // Check for paper in inventory
        boolean hasPaper = player.getInventory().items.stream()
                .anyMatch(stack -> stack.getItem() == Items.PAPER);

        if (!hasPaper) {
            player.displayClientMessage(Component.literal("§cNeed paper in inventory!"), true);
            return false;
        }

        // Consume paper
        player.getInventory().clearOrCountMatchingItems(
                stack -> stack.is(Items.PAPER), 1, player.inventoryMenu.getCraftSlots());

        // Raycast for hit
        Vec3 lookVec = player.getLookAngle();
        Vec3 start = player.getEyePosition();
        lookVec.scale(2.0);

        // The look vector is unit length, so d is the distance in blocks. The samples run from 0.5
        // to 14.5 in 0.5 steps, which makes 29 positions.
        for (double d = 0.5; d < 15.0; d += 0.5) {
            Vec3 pos = start.add(lookVec.scale(d));
            // Inflating the point box by 0.5 gives a 1×1×1 block test volume centred on the
            // sample.
            AABB box = new AABB(pos, pos).inflate(0.5);

            // The player is left out so the ray cannot hit its own caster at the first sample.
            List<LivingEntity> entities = player.level().getEntitiesOfClass(
                    LivingEntity.class, box, e -> e != player);

            for (LivingEntity entity : entities) {
                // Only the first entity returned at the nearest sample that contains any is hurt,
                // for 5 magic damage, and the method returns at once.
                entity.hurt(player.damageSources().magic(), 5.0f);
                return true;
            }
        }

        // A miss still returns true, so the use counts as successful once paper was spent.
        return true;
    }
}
