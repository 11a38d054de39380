/*
 * Toggles lasting night vision on the caster, with a cost drained each tick while active and a
 * forced stop once the player goes underwater. The direct use call does nothing; the Ability
 * toggle hooks carry the behavior: onToggleOn applies the effect, whileActive emits particles,
 * shouldForceDeactivate reports the underwater condition, and onToggleOff strips the effect.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Sleepless.Skills.Sequence9;

import java.util.HashMap;
import java.util.Map;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class NightSeeAbility extends BaseAbility {
    private static final Map<Player, Boolean> activeNightVision = new HashMap<>();

    public NightSeeAbility() {
        // Base cost 5, cooldown 100, toggleable, with no charge ticks.
        super("night_see",
                Component.literal("Night See"),
                Component.literal("Toggle night vision"),
                5,
                100,
                AbilityType.TOGGLEABLE,
                0,
                0);
    }

    @Override
    public boolean use(AbilityContext context) {
        // Always false, so the plain cast path has no effect for this ability.
        return false; // Handled in lifecycle methods
    }

    @Override
    public int getCostPerTick() {
        return 1;
    }

    @Override
    public boolean onToggleOn(Player player) {
        // A duration of Integer.MAX_VALUE keeps the effect from running out while toggled on; the
        // two false flags make it non-ambient and hide its particles.
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, Integer.MAX_VALUE, 0, false, false));
        player.displayClientMessage(Component.literal("§6Your eyes shall reveal the darkness"), false);
        return true;
    }

    @Override
    public void onToggleOff(Player player, int ticksActive) {
        // Removes every night vision effect on the player, including one granted by any other
        // source.
        player.removeEffect(MobEffects.NIGHT_VISION);
        player.displayClientMessage(Component.literal("§7You are eyes are tired..."), false);
    }

    @Override
    public void whileActive(Player player, int ticksActive) {
        // Glowing particles every 10 ticks
        if (ticksActive % 10 == 0 && player.level() instanceof ServerLevel serverLevel) {
            // Two particles at eye height, spread 0.3 horizontally and 0.1 vertically, with speed
            // 0.02.
            serverLevel.sendParticles(ParticleTypes.END_ROD,
                    player.getX(), player.getEyeY(), player.getZ(),
                    2, 0.3, 0.1, 0.3, 0.02);
        }
    }

    @Override
    public boolean shouldForceDeactivate(Player player) {
        // True whenever the player is underwater, at which point the toggle is forced off.
        return player.isUnderWater();
    }
}
