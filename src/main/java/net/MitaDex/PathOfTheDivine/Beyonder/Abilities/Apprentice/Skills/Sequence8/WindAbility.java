/*
 * Works as a toggle rather than a one-shot: use does nothing and returns false, while toggling on
 * and off shows action-bar messages. While active, whileActive is called with a running tick count
 * and pushes surrounding entities away. getCostPerTick returns a fixed 2.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Apprentice.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WindAbility extends BaseAbility {

    public WindAbility() {
        super(
                "wind",
                Component.literal("Wind"),
                Component.literal("Push back nearby entities"),
                3,
                0,
                AbilityType.TOGGLEABLE,
                0,
                0
        );
    }

    @Override
    public boolean use(AbilityContext context) {
        return false;
    }

    @Override
    public int getCostPerTick() {
        return 2;
    }

    @Override
    public boolean onToggleOn(Player player) {
        player.displayClientMessage(Component.literal("§aWind activated"), true);
        return true;
    }

    @Override
    public void whileActive(Player player, int ticksActive) {
        // Only every fifth tick does any work. The once-a-second particle check below still fires,
        // because every multiple of 20 is also a multiple of 5.
        if (ticksActive % 5 != 0) {
            return;
        }

        Level level = player.level();
        Vec3 playerPos = player.position();

        AABB searchBox = player.getBoundingBox().inflate(8);
        // Every entity in the box is pushed, including items and other players; only the player
        // itself is excluded.
        List<Entity> entities = level.getEntities(player, searchBox);

        for (Entity entity : entities) {
            // The direction is normalised, so each push is 0.5 horizontally regardless of
            // distance, plus a fixed 0.2 lift. An entity at the player's exact position gets a
            // zero vector and only the lift.
            Vec3 pushDirection = entity.position().subtract(playerPos).normalize();
            entity.push(pushDirection.x * 0.5, 0.2, pushDirection.z * 0.5);
        }

        // Cloud particles sent from the server once a second
        if (ticksActive % 20 == 0 && level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.CLOUD,
                    playerPos.x, playerPos.y + 1, playerPos.z,
                    20, 4, 2, 4, 0.1);
        }

    }

    @Override
    public void onToggleOff(Player player, int ticksActive) {
        player.displayClientMessage(Component.literal("§7Wind deactivated"), true);
    }
}
