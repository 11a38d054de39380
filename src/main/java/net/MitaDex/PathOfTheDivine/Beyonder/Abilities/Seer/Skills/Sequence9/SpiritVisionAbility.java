/*
 * Toggleable vision ability. Turning it on grants night vision without particles, and turning it
 * off removes it. While it stays on, it periodically makes nearby invisible living entities glow
 * and puffs particles at the player's eyes. use returns false, and the toggle overrides carry the
 * behaviour, with getCostPerTick giving 1 and shouldForceDeactivate an under-water check.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SpiritVisionAbility extends BaseAbility {
    public SpiritVisionAbility() {
        super("seer_spirit_vision",
                Component.literal("Spirit Vision"),
                Component.literal("Toggle to see the spiritual world (drains spirituality)"),
                5,
                100,
                AbilityType.TOGGLEABLE,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        return false;
    }

    @Override
    public int getCostPerTick() {
        return 1;
    }

    @Override
    public boolean onToggleOn(Player player) {
        // The Integer.MAX_VALUE duration keeps the effect until onToggleOff removes it. The two
        // false flags make it non-ambient and hide its particles.
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, Integer.MAX_VALUE, 0, false, false));
        player.displayClientMessage(Component.literal("§6Your eyes glow with spiritual light..."), false);
        return true;
    }

    @Override
    public void onToggleOff(Player player, int ticksActive) {
        // Night vision is removed by type, so one from any other source ends too.
        player.removeEffect(MobEffects.NIGHT_VISION);
        player.displayClientMessage(Component.literal("§7Your spiritual vision fades..."), false);
    }

    @Override
    public void whileActive(Player player, int ticksActive) {
        // ticksActive 0 passes both checks. GLOWING lasts 40 ticks and is reapplied every 20, so
        // marked entities glow without a gap and fade within 40 ticks after the last pass.
        if (ticksActive % 20 == 0) {
            revealInvisibleEntities(player);
        }

        if (ticksActive % 10 == 0 && player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.END_ROD,
                    player.getX(), player.getEyeY(), player.getZ(),
                    2, 0.3, 0.1, 0.3, 0.02);
        }
    }

    @Override
    public boolean shouldForceDeactivate(Player player) {
        return player.isUnderWater();
    }

    private void revealInvisibleEntities(Player player) {
        // Searches a box 30 blocks out from the player's bounding box and skips the player even
        // when they are invisible.
        player.level().getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(30),
                entity -> entity.isInvisible() && entity != player
        ).forEach(entity -> {
            entity.addEffect(new MobEffectInstance(MobEffects.GLOWING, 40, 0, false, false));
        });
    }
}
