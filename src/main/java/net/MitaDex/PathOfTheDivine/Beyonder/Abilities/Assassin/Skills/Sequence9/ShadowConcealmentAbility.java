/*
 * Makes the caster invisible for 10 seconds, but only when the light at their block position is
 * dark enough. In bright light it refuses and returns false, so the caller sees the use as failed.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class ShadowConcealmentAbility extends BaseAbility {
    public ShadowConcealmentAbility() {
        super("shadow_concealment",
                Component.literal("Shadow Concealment"),
                Component.literal("Become invisible in shadows"),
                50, 300, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        BlockPos pos = player.blockPosition();
        // The brightness read here is the higher of block light and sky light at the player's
        // block, which is on the 0–15 scale.
        int lightLevel = player.level().getMaxLocalRawBrightness(pos);

        // Levels 0 through 7 pass; 8 or brighter fails here before any effect is applied.
        if (lightLevel > 7) {
            player.displayClientMessage(Component.literal("§cToo bright! Find shadows!"), true);
            return false;
        }

        // Invisibility for 200 ticks (10 seconds) at amplifier 0, which is level I.
        player.addEffect(new MobEffectInstance(MobEffects.INVISIBILITY, 200, 0));
        player.displayClientMessage(Component.literal("§8Concealed in shadows..."), true);
        return true;
    }
}
