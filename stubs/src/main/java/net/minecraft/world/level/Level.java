// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * The in-memory world: blocks (air where unset), block entities, entities, light, weather and time.
 * A client view (isClientSide) reads and writes the server level it was made from.
 */
public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));

    public final boolean isClientSide;
    @Nullable
    private final Level server;
    private final ResourceKey<Level> dimension;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, Runnable> tickers = new LinkedHashMap<>();
    private final Map<LightLayer, Map<BlockPos, Integer>> light = new EnumMap<>(LightLayer.class);
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();
    protected final List<String> particles = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    /**
     * A fixed seed draws the same numbers on every run; the game seeds a level's random
     * unpredictably.
     */
    private RandomSource random = RandomSource.create(42);
    private boolean raining;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension) {
        this.isClientSide = false;
        this.server = null;
        this.dimension = dimension;
    }

    /** A client view of a server level. */
    public Level(Level server) {
        this.isClientSide = true;
        this.server = server;
        this.dimension = server.dimension;
    }

    private Level data() {
        // A client view reads and writes the server's maps directly, so a change shows on both
        // sides at once, unlike the game, whose client level keeps its own copy fed by packets.
        return server == null ? this : server;
    }

    public boolean isClientSide() { return isClientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    @Nullable
    public MinecraftServer getServer() { return null; }
    public RandomSource getRandom() { return data().random; }
    public DamageSources damageSources() { return damageSources; }
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(); }
    /**
     * Fixed at the overworld's range for every dimension, though the game's nether spans 0 to 256.
     */
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }

    // Weather and time

    public boolean isRaining() { return data().raining; }
    public void setRaining(boolean raining) { data().raining = raining; }
    public long getDayTime() { return data().dayTime; }
    public void setDayTime(long time) { data().dayTime = time; }

    // Blocks

    public BlockState getBlockState(BlockPos pos) {
        return data().blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** Sets the block; an EntityBlock gets a new block entity, and its ticker if it has one on this side. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored, with no neighbour updates, and true comes back even when nothing
        // changes, where the game returns false.
        Level d = data();
        d.blockEntities.remove(pos);
        d.tickers.remove(pos);
        if (state.isAir()) d.blocks.remove(pos);
        else d.blocks.put(pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity be = entityBlock.newBlockEntity(pos, state);
            if (be != null) {
                d.addBlockEntity(be);
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(d, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) be.getType());
                if (ticker != null) d.tickers.put(pos, () -> ticker.tick(d, pos, state, be));
            }
        }
        return true;
    }

    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return data().blockEntities.get(pos);
    }

    /** Puts a block entity (a new or a reloaded one) in place. */
    public void addBlockEntity(BlockEntity be) {
        be.setLevel(data());
        data().blockEntities.put(be.getBlockPos(), be);
    }

    public List<BlockEntity> getBlockEntities() {
        return new ArrayList<>(data().blockEntities.values());
    }

    /** Runs the block-entity tickers once. */
    public void tickBlockEntities() {
        new ArrayList<>(data().tickers.values()).forEach(Runnable::run);
    }

    public int getBrightness(LightLayer layer, BlockPos pos) {
        return data().light.computeIfAbsent(layer, l -> new HashMap<>()).getOrDefault(pos, 0);
    }

    public void setBrightness(LightLayer layer, BlockPos pos, int value) {
        data().light.computeIfAbsent(layer, l -> new HashMap<>()).put(pos, value);
    }

    /** The block light or the sky light, whichever is brighter; the sky gives 11 less at night. */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Night is a fixed 11-step drop from tick 13000 to 23000 with rain ignored, where the game
        // darkens gradually with the sun and weather; sky 15 and block 7 at tick 14000 give max(7,
        // 4) = 7.
        long time = getDayTime() % 24000;
        int skyDarken = time >= 13000 && time <= 23000 ? 11 : 0;
        return Math.max(getBrightness(LightLayer.BLOCK, pos), getBrightness(LightLayer.SKY, pos) - skyDarken);
    }

    // Entities

    public boolean addFreshEntity(Entity entity) {
        entity.setLevel(data());
        data().entities.add(entity);
        return true;
    }

    public void removeEntity(Entity entity) {
        data().entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(data().entities);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : data().entities) {
            if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, e -> true);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e));
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    // Sounds

    public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the id and position are recorded; volume, pitch, source and the excluded player are
        // dropped.
        data().sounds.add(sound + " " + x + " " + y + " " + z);
    }

    public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /** Each sound played here: "id x y z". */
    public List<String> getSounds() { return data().sounds; }

    /** Each particle burst sent here: "id x y z count". */
    public List<String> getParticles() { return data().particles; }
}
