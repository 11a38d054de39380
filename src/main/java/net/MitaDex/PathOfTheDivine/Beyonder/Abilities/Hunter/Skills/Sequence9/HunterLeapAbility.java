package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Hunter.Skills.Sequence9;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class HunterLeapAbility extends BaseAbility {

    /**
     * Scales the unit look vector into velocity per tick, not a distance in blocks.
     */
    private static final double LEAP_DISTANCE = 4.0;

    public HunterLeapAbility() {
        super(
                "hunter_leap",
                Component.literal("Hunter Leap"),
                Component.literal("Leap forward in the direction you're looking"),
                40,
                150,
                AbilityType.INSTANT,
                0, 0
        );
    }

    /**
     * Velocity is replaced, not added. Looking level gives horizontal speed 4 and vertical 0.3,
     * lifted to the 0.5 floor; looking straight up gives 4.3 vertical.
     */
    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        
        // Calculate leap direction
        Vec3 lookVec = player.getLookAngle();
        
        // Apply velocity
        // Sets velocity to look vector * LEAP_DISTANCE, preserving some Y or adding some Y lift
        player.setDeltaMovement(
                lookVec.x * LEAP_DISTANCE,
                Math.max(0.5, lookVec.y * LEAP_DISTANCE + 0.3), // At least 0.5 lift + upward look
                lookVec.z * LEAP_DISTANCE
        );
        player.hurtMarked = true; // Force client update for velocity
        
        player.displayClientMessage(Component.literal("§6→ Leap!"), true);
        return true;
    }
}
