/*
 * Grants the caster a short, strong Strength buff and shows an action-bar message when used; the
 * use never fails.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Assassin.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;

public class MightyBlowAbility extends BaseAbility {
    public MightyBlowAbility() {
        super("mighty_blow",
                Component.literal("Mighty Blow"),
                Component.literal("Release all strength in a single devastating strike"),
                80, 400, AbilityType.INSTANT, 0, 0);
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        // DAMAGE_BOOST is Strength, and amplifiers count from zero, so 60 ticks at amplifier 4 is
        // Strength V for 3 seconds.
        player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 60, 4));
        player.displayClientMessage(Component.literal("§c§l💥 MIGHTY BLOW!"), true);
        // The ability reports success unconditionally because nothing in the method can reject the
        // use.
        return true;
    }
}
