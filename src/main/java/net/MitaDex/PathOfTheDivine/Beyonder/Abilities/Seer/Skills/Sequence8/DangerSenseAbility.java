/*
 * Implements Danger Sense, a toggleable ability that once a second warns the player about a mob
 * currently targeting them. The ability's host calls onToggleOn and onToggleOff around the active
 * period, and calls whileActive with a running tick count. The warning gives the mob's name and a
 * compass direction worked out from the horizontal offset.
 */
package net.MitaDex.PathOfTheDivine.Beyonder.Abilities.Seer.Skills.Sequence8;

import java.util.List;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityContext;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.BaseAbility;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

class DangerSenseAbility extends BaseAbility {

    public DangerSenseAbility() {
        super("danger_sense", Component.literal("Danger Sense"),
                Component.literal("Detect nearby threats"), 2, 0, AbilityType.TOGGLEABLE, 0, 0);
    }

    /**
     * As a toggleable ability it does nothing on a direct use and always returns false.
     */
    @Override
    public boolean use(AbilityContext context) {
        return false;
    }

    @Override
    public int getCostPerTick() { return 1; }

    @Override
    public boolean onToggleOn(Player player) {
        player.displayClientMessage(Component.literal("§eDanger Sense activated"), true);
        return true;
    }

    @Override
    public void onToggleOff(Player player, int ticksActive) {
        player.displayClientMessage(Component.literal("§7Danger Sense deactivated"), true);
    }

    @Override
    public void whileActive(Player player, int ticksActive) {
        // The check runs only when ticksActive is a multiple of 20, including 0, which is once per
        // second at 20 ticks per second.
        if (ticksActive % 20 != 0) return;  // Check once per second

        Level level = player.level();
        // The search box reaches 20 blocks past the player's bounding box on every side, including
        // up and down.
        AABB searchBox = player.getBoundingBox().inflate(20.0);

        // Only mobs whose current target is this player count, so hostile mobs that have not
        // noticed the player are ignored.
        List<Mob> hostileMobs = level.getEntitiesOfClass(Mob.class, searchBox,
                mob -> mob.getTarget() == player);

        for (Mob mob : hostileMobs) {
            Vec3 direction = mob.position().subtract(player.position()).normalize();
            String directionStr = getDirectionString(direction);
            player.displayClientMessage(
                    Component.literal("§c⚠ " + mob.getName().getString() + " attacking from " + directionStr),
                    true);

            level.playSound(null, player.blockPosition(), SoundEvents.BELL_BLOCK,
                    SoundSource.PLAYERS, 0.5f, 2.0f);
            // Only the first mob in list order is reported; the order depends on the entity
            // lookup, not on distance.
            break;  // Only warn for the first one
        }
    }

    private String getDirectionString(Vec3 direction) {
        // Minecraft's +x is east and +z is south, so atan2(z, x) gives 0° for east and 90° for
        // south. Example: a mob directly north has direction (0,0,-1), which gives -90°, wrapped
        // to 270°, so the method returns NORTH.
        double angle = Math.atan2(direction.z, direction.x);
        double degrees = Math.toDegrees(angle);
        if (degrees < 0) degrees += 360;

        // Each direction covers a 90° sector centred on its axis. A zero direction gives
        // atan2(0,0)=0, so it reports EAST.
        if (degrees < 45 || degrees >= 315) return "EAST";
        if (degrees < 135) return "SOUTH";
        if (degrees < 225) return "WEST";
        return "NORTH";
    }
}
