/*
 * Draws a cloud of smoke particles around the player as a purely visual fog; no effect is applied
 * to entities or blocks.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class FogAbility extends BaseAbility {

    public FogAbility() {
        super(
                "fog",
                Component.literal("Fog"),
                Component.literal("Create obscuring fog"),
                30,
                120,
                AbilityType.INSTANT,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        Player player = context.getPlayer();
        Level level = player.level();

        // Particles are only sent from the server; on the client the method does nothing but still
        // returns true.
        if (level instanceof ServerLevel serverLevel) {
            BlockPos playerPos = player.blockPosition();

            // Generate fog particles around player
            for (int i = 0; i < 200; i++) {
                // Horizontal offsets are centred on the player's block: a random value from 0 to
                // 1, minus 0.5, times 30 spans -15 to 15, so the fog covers a 30 by 30 area.
                // Heights range from 0 to 4 blocks above.
                double offsetX = (player.getRandom().nextDouble() - 0.5) * 30;
                double offsetY = player.getRandom().nextDouble() * 4;
                double offsetZ = (player.getRandom().nextDouble() - 0.5) * 30;

                // A count of 1 makes each call place a single particle at its own random point, so
                // the 200 iterations scatter 200 particles.
                serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                        playerPos.getX() + offsetX,
                        playerPos.getY() + offsetY,
                        playerPos.getZ() + offsetZ,
                        1, 0, 0.1, 0, 0.01);
            }
        }

        return true;
    }
}
