// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.INBTSerializable;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.entity.player.PlayerWakeUpEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Player with a name, inventory, persistent tag and attachments, which records chat and action-bar
 * text into lists instead of sending it anywhere; useItem, useBlock, attack, causeFallDamage and
 * stopSleepInBed post the events directly, and shareMessagesWith lets a client-side copy read the
 * same lists.
 */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu inventoryMenu = new InventoryMenu();
    public AbstractContainerMenu containerMenu = inventoryMenu;
    private CompoundTag persistentData = new CompoundTag();
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private List<String> chat = new ArrayList<>();
    private List<String> actionBar = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() { return inventory; }
    public CompoundTag getPersistentData() { return persistentData; }
    /**
     * Always 0; the game reads the luck attribute, so luck effects change nothing here.
     */
    public float getLuck() { return 0f; }

    // What the player is told

    public void displayClientMessage(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message.getString());
    }

    public void sendSystemMessage(Component message) {
        chat.add(message.getString());
    }

    /** Chat lines, colour codes kept, in order. */
    public List<String> getChat() { return chat; }

    /** Action-bar lines, colour codes kept, in order. */
    public List<String> getActionBar() { return actionBar; }

    /** The client-side player of the same person records into the same lists. */
    public void shareMessagesWith(Player other) {
        other.chat = chat;
        other.actionBar = actionBar;
    }

    // Attachments

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, t -> type.create());
    }

    public <T> T getData(Supplier<AttachmentType<T>> type) {
        return getData(type.get());
    }

    /** The attachments, each under its id, and the persistent data. */
    @SuppressWarnings("unchecked")
    public CompoundTag saveData(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> saved.put(
                NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(),
                ((INBTSerializable<Tag>) value).serializeNBT(registries)));
        tag.put("attachments", saved);
        tag.put("persistent", persistentData.copy());
        return tag;
    }

    @SuppressWarnings("unchecked")
    public void loadData(HolderLookup.Provider registries, CompoundTag tag) {
        CompoundTag saved = tag.getCompound("attachments");
        for (String id : saved.getAllKeys()) {
            AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(id));
            ((INBTSerializable<CompoundTag>) getData(type)).deserializeNBT(registries, saved.getCompound(id));
        }
        persistentData = tag.getCompound("persistent").copy();
    }

    /** Back to the player's own inventory menu. */
    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = inventoryMenu;
    }

    // Hands and items

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND ? inventory.offhand.get(0) : inventory.getSelected();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.OFF_HAND) inventory.offhand.set(0, stack);
        else inventory.items.set(inventory.selected, stack);
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    /** Throws the stack on the ground where the player stands. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // An empty stack still yields an entity here, with no throw motion or pickup delay; the
        // game gives null for an empty stack.
        ItemEntity item = new ItemEntity(level, getX(), getEyeY() - 0.3, getZ(), stack);
        level.addFreshEntity(item);
        return item;
    }

    // What the host's player does

    /** Right-click with the item in a hand: RightClickItem, then the item's use unless cancelled. */
    public InteractionResult useItem(InteractionHand hand) {
        PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this));
        if (event.isCanceled()) return InteractionResult.FAIL;
        InteractionResultHolder<ItemStack> result = getItemInHand(hand).getItem().use(level, this, hand);
        setItemInHand(hand, result.getObject().isEmpty() ? ItemStack.EMPTY : result.getObject());
        return result.getResult();
    }

    /** Right-click on a block: RightClickBlock, then the block's use unless cancelled. */
    public InteractionResult useBlock(BlockPos pos) {
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this));
        if (event.isCanceled()) return InteractionResult.FAIL;
        BlockState state = level.getBlockState(pos);
        return state.getBlock().use(state, level, pos, this, new BlockHitResult(pos));
    }

    /** A melee hit: AttackEntityEvent, then 1 damage (3 more per level of strength) unless cancelled. */
    public void attack(Entity target) {
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        MobEffectInstance strength = getEffect(MobEffects.DAMAGE_BOOST);
        // No attack cooldown, critical hit or enchantment bonus applies here, unlike in the game.
        float damage = 1.0f + (strength == null ? 0 : 3.0f * (strength.getAmplifier() + 1));
        if (target instanceof LivingEntity living) living.hurt(damageSources().playerAttack(this), damage);
    }

    /** Landing after a fall: LivingFallEvent, then one damage per block past the third unless cancelled. */
    public void causeFallDamage(float distance, float multiplier, DamageSource source) {
        LivingFallEvent event = NeoForge.EVENT_BUS.post(new LivingFallEvent(this, distance, multiplier));
        if (event.isCanceled()) return;
        int damage = (int) Math.ceil((event.getDistance() - 3.0f) * event.getDamageMultiplier());
        if (damage > 0) hurt(source, damage);
    }

    /** Getting out of bed fires PlayerWakeUpEvent. */
    public void stopSleepInBed(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        // Only posts the event; no sleep state or bed position changes here.
        NeoForge.EVENT_BUS.post(new PlayerWakeUpEvent(this));
    }
}
