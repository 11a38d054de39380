/*
 * Holds a five-slot brewing inventory and turns three ingredients plus a glass bottle into a
 * beyonder potion once a server-side timer fills. The static tick method advances the timer only
 * while canBrew holds, and calls brewPotion when it reaches the maximum. brewPotion looks up the
 * recipe again, consumes one of each input and writes the potion to the output slot. The timer and
 * its maximum reach the menu through a ContainerData, while the inventory and timer are saved to
 * and loaded from NBT.
 */
package net.MitaDex.PathOfTheDivine.Blocks.Custom.BeyonderBrwing;

import net.MitaDex.PathOfTheDivine.Beyonder.Potions.PotionRecipe;
import net.MitaDex.PathOfTheDivine.Beyonder.Potions.Recipes.PotionRecipes;
import net.MitaDex.PathOfTheDivine.Items.PathOfTheDivineItems;
import net.MitaDex.PathOfTheDivine.Items.Potions.BeyonderPotionItem;
import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.BeyonderBrewingMenu;
import net.MitaDex.PathOfTheDivine.Registry.ModBlockEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;

import org.jetbrains.annotations.Nullable;

public class BeyonderBrewingStandBlockEntity extends BlockEntity implements MenuProvider {
    // El ItemStackHandler mantiene el inventario interno
    private final ItemStackHandler inventory = new ItemStackHandler(5) {
        // Marks the block entity as changed whenever any slot changes, so the new contents are
        // included when the world saves.
        @Override
        protected void onContentsChanged(int slot) {
            setChanged();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {

            // Slot layout: 0 is the main ingredient, 1 and 2 are secondary ingredients, 3 is the
            // container and 4 is the output; the output refuses all insertion here.
            if (slot == 4) return false;
            else if (slot == 3) return stack.is(Items.GLASS_BOTTLE);
            else {
                // Slots 0 to 2 accept any non-empty stack; whether the three items form a recipe
                // is only checked later in canBrew.
                return !stack.isEmpty();
            }
        }
    };

    /**
     * Counts ticks of continuous brewing; it returns to 0 whenever brewing stops being possible or
     * a potion is finished.
     */
    private int brewTime = 0;
    private static final int MAX_BREW_TIME = 200; // 10 segundos

    // ContainerData para sincronizar con el cliente
    private final ContainerData data = new ContainerData() {
        // Index 0 is current progress and index 1 the fixed maximum, so the menu can draw a
        // progress ratio; any other index reads as 0.
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> brewTime;
                case 1 -> MAX_BREW_TIME;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Only progress can be written from the synced data; the maximum is a constant, so
            // writes to index 1 are dropped.
            if (index == 0) brewTime = value;
        }

        @Override
        public int getCount() {
            // Matches the two indices served by get.
            return 2;
        }
    };

    public BeyonderBrewingStandBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.BEYONDER_BREWING_STAND.get(), pos, blockState);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Se pasa el block entity y el ContainerData, no el ItemStackHandler
        return new BeyonderBrewingMenu(containerId, playerInventory, this, this.data);
    }

    /**
     * Runs only on the server so the timer and inventory change in one place, and the client sees
     * progress through the container data.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, BeyonderBrewingStandBlockEntity blockEntity) {
        if (level.isClientSide()) {
            return;
        }

        // Verificar si se puede hacer pociones
        if (blockEntity.canBrew()) {
            // With a valid setup the counter reaches 200 after 200 ticks, then the potion is made
            // and the counter restarts at 0; removing any input midway resets it to 0 rather than
            // pausing it.
            blockEntity.brewTime++;
            if (blockEntity.brewTime >= MAX_BREW_TIME) {
                blockEntity.brewPotion();
                blockEntity.brewTime = 0;
            }
        } else {
            blockEntity.brewTime = 0;
        }
    }

    private boolean canBrew() {
        ItemStack main = this.inventory.getStackInSlot(0);
        ItemStack sec1 = this.inventory.getStackInSlot(1);
        ItemStack sec2 = this.inventory.getStackInSlot(2);
        ItemStack container = this.inventory.getStackInSlot(3);
        // The output must be empty, so each finished potion has to be taken out before the next
        // brew can start.
        ItemStack output = this.inventory.getStackInSlot(4);

        // Verificar que los ingredientes sean válidos
        return !main.isEmpty() &&
                !sec1.isEmpty() &&
                !sec2.isEmpty() &&
                container.is(Items.GLASS_BOTTLE) &&
                output.isEmpty() &&
                PotionRecipes.findRecipe(main.getItem(), sec1.getItem(), sec2.getItem()) != null;
    }

    /**
     * Called from tick only after canBrew passed on the same tick, but it checks the recipe again
     * before consuming anything.
     */
    private void brewPotion() {
        ItemStack main = this.inventory.getStackInSlot(0);
        ItemStack sec1 = this.inventory.getStackInSlot(1);
        ItemStack sec2 = this.inventory.getStackInSlot(2);

        // Buscar la poción correspondiente en el sistema de recetas
        PotionRecipe recipe = PotionRecipes.findRecipe(
                main.getItem(),
                sec1.getItem(),
                sec2.getItem()
        );

        // When no recipe matches, nothing is consumed and the output stays as it was.
        if (recipe != null) {
            // Crear la poción usando el sistema existente
            ItemStack potion = BeyonderPotionItem.createPotion(
                    PathOfTheDivineItems.BEYONDER_POTION.get(),
                    recipe.getPathway(),
                    recipe.getSequence()
            );

            // Consumir los ingredientes
            this.inventory.extractItem(0, 1, false);
            this.inventory.extractItem(1, 1, false);
            this.inventory.extractItem(2, 1, false);
            // Exactly one item is taken from each of the four input slots per potion, regardless
            // of stack size.
            this.inventory.extractItem(3, 1, false); // Vidrio

            // Poner la poción en el output
            this.inventory.setStackInSlot(4, potion);
        }
    }

    /**
     * The keys "Inventory" and "BrewTime" must match the ones read in loadAdditional.
     */
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.put("Inventory", this.inventory.serializeNBT(registries));
        tag.putInt("BrewTime", this.brewTime);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        // A missing "BrewTime" key reads as 0, so a saved stand without it starts with no
        // progress.
        super.loadAdditional(tag, registries);
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
        this.brewTime = tag.getInt("BrewTime");
    }

    public ItemStackHandler getInventory() {
        return this.inventory;
    }

    public int getBrewTime() {
        return this.brewTime;
    }

    /**
     * Gives a fraction from 0 to 1; for example, 50 ticks gives 50 / 200 = 0.25.
     */
    public float getBrewProgress() {
        return (float) this.brewTime / MAX_BREW_TIME;
    }

    /**
     * The menu stays open only while this block entity is still at its position and the player is
     * within a squared distance of 64 (8 blocks) of the block's centre.
     */
    public boolean stillValid(Player player) {
        return this.level != null &&
                this.level.getBlockEntity(this.worldPosition) == this &&
                player.distanceToSqr(this.worldPosition.getX() + 0.5D, this.worldPosition.getY() + 0.5D,
                        this.worldPosition.getZ() + 0.5D) <= 64.0D;
    }
    @Override
    public Component getDisplayName() {
        return Component.literal("Beyonder                          Stand");
    }


}
