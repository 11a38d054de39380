// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource magic() { return new DamageSource("magic", null); }
    public DamageSource fall() { return new DamageSource("fall", null); }
    public DamageSource genericKill() { return new DamageSource("genericKill", null); }
    public DamageSource playerAttack(Player player) { return new DamageSource("player", player); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }
}
