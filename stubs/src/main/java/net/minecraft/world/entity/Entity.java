// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Entity kept as plain fields with no synchronised data, passengers or collision, so its position,
 * motion and state change only through these setters and tick.
 */
public class Entity {
    private static long nextSeed = 1;

    private final EntityType<?> type;
    protected Level level;
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    public boolean hurtMarked;
    public int tickCount;
    private UUID uuid = UUID.randomUUID();
    @Nullable
    private Component customName;
    private boolean invisible;
    private boolean removed;
    private int ticksFrozen;
    /**
     * Seeds run 1, 2, 3 in creation order, so rolls repeat from run to run, unlike the game's
     * unseeded random.
     */
    protected RandomSource random = RandomSource.create(nextSeed++);

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    @Nullable
    public MinecraftServer getServer() { return level.getServer(); }
    public RandomSource getRandom() { return random; }
    /** Gives the entity a random of a known seed, so that a test can make a roll certain. */
    public void setRandom(RandomSource random) { this.random = random; }
    public DamageSources damageSources() { return level.damageSources(); }

    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }

    public Component getName() {
        return customName != null ? customName : Component.literal(type.getDescription());
    }

    @Nullable
    public void setCustomName(@Nullable Component name) { this.customName = name; }

    // Position and rotation

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void moveTo(double x, double y, double z) { setPos(x, y, z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
    }

    public void moveTo(BlockPos pos, float yRot, float xRot) {
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot);
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }

    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    /** Yaw 0 looks south (+Z), -90 east (+X); pitch 90 looks straight down. */
    public Vec3 getLookAngle() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }
    public float getEyeHeight() { return type.getHeight() * 0.85f; }
    public double getEyeY() { return y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }

    public AABB getBoundingBox() {
        double half = getBbWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + getBbHeight(), z + half);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.x, e.y, e.z); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    // Movement

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double dx, double dy, double dz) { setDeltaMovement(new Vec3(dx, dy, dz)); }

    public void push(double dx, double dy, double dz) {
        setDeltaMovement(deltaMovement.add(dx, dy, dz));
        // The game's push sets hasImpulse, not hurtMarked; this stub sets hurtMarked.
        hurtMarked = true;
    }

    /** One tick: the entity moves by its motion, which then halves (no gravity in the stand-in world). */
    public void tick() {
        tickCount++;
        if (deltaMovement.lengthSqr() > 1.0E-6) {
            setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
            deltaMovement = deltaMovement.scale(0.5);
        } else {
            deltaMovement = Vec3.ZERO;
        }
    }

    // State

    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
    public boolean isUnderWater() { return level.getBlockState(BlockPos.containing(x, getEyeY(), z)).is(Blocks.WATER); }
    /**
     * Here any rain in the level counts and bubble columns do not; the game asks whether it rains
     * at the entity's own position.
     */
    public boolean isInWaterRainOrBubble() { return isInWater() || level.isRaining(); }

    public boolean isInvisible() { return invisible; }
    public void setInvisible(boolean invisible) { this.invisible = invisible; }

    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticks) { this.ticksFrozen = ticks; }
    public int getTicksRequiredToFreeze() { return 140; }
    public boolean isFullyFrozen() { return ticksFrozen >= getTicksRequiredToFreeze(); }

    public boolean isPickable() { return false; }
    /**
     * Always false in this stub; the game compares the two entities' scoreboard teams.
     */
    public boolean isAlliedTo(Entity other) { return false; }

    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public void kill() { discard(); }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName().getString() + " at " + position() + "]";
    }
}
