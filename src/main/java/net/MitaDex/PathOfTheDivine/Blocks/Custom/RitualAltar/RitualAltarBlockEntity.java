/*
 * Holds the altar's one offering item and runs a ritual for a server player. performRitual first
 * pays the spirituality cost and syncs the new value to the client. It then costs sanity, rolls a
 * luck-adjusted success chance against a random float, and runs either the success or the failure
 * outcome. Finally it records fatigue and the time and removes one offering item. The offering
 * decides the deity on success, so it must still be in the slot at the roll. The slot is saved and
 * loaded under one NBT key, and this entity is the menu provider for RitualAltarMenu.
 */
package net.MitaDex.PathOfTheDivine.Blocks.Custom.RitualAltar;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Luck.LuckHelper;
import net.MitaDex.PathOfTheDivine.Menu.Ritual.RitualAltarMenu;
import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Registry.ModBlockEntities;
import net.MitaDex.PathOfTheDivine.Ritual.Deity;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Ritual.RitualCalculator;
import net.MitaDex.PathOfTheDivine.Ritual.RitualOutcome;
import net.MitaDex.PathOfTheDivine.Ritual.RitualType;
import net.MitaDex.PathOfTheDivine.Sanity.SanityHelper;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jetbrains.annotations.Nullable;

public class RitualAltarBlockEntity extends BlockEntity implements MenuProvider {
    // Un solo espacio para la ofrenda
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            // Marking the entity changed on every slot change makes the world save the new
            // offering through saveAdditional.
            setChanged();
        }
    };

    public RitualAltarBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.RITUAL_ALTAR.get(), pos, blockState);
    }

    public ItemStackHandler getInventory() {
        return this.inventory;
    }

    /**
     * Slot 0 is the only slot. The returned stack may be empty, which
     * RitualAltarMenu.isRitualReady treats as not ready.
     */
    public ItemStack getOffering() {
        return this.inventory.getStackInSlot(0);
    }

    public void performRitual(ServerPlayer player, RitualType ritualType) {
        int cost = RitualCalculator.getSpiritualityCost(ritualType);
        // When the cost cannot be paid, the method returns before any sanity cost, roll, fatigue
        // or offering change, so a refused ritual leaves the altar and player data untouched.
        if (!Spirituality.consume(player, cost)) {
            player.displayClientMessage(Component.literal("§cNot enough spirituality! (Need " + cost + ")"), false);
            return;
        }
        // Sent only after a successful consume, so the client shows the lowered spirituality and
        // its maximum.
        PacketDistributor.sendToPlayer(player, new SyncSpiritualityPayload(Spirituality.get(player), Spirituality.getMax(player)));

        BeyonderData beyonderData = player.getData(ModAttachments.BEYONDER_DATA);
        RitualData ritualData = player.getData(ModAttachments.RITUAL_DATA);
        // This sanity cost applies to every ritual that got past the spirituality check, whether
        // it succeeds or fails. A failure adds a second cost below.
        SanityHelper.reduceSanity(player, SanityHelper.COST_PERFORM_RITUAL, "Performing Ritual");

        // The base chance from RitualCalculator is adjusted by LuckHelper. nextFloat lies in [0,
        // 1), so a chance of 0.7 succeeds for rolls below 0.7, a chance of 0 never succeeds, and a
        // chance of 1 or more always does.
        float chance = LuckHelper.getRitualSuccessChance(player,
                RitualCalculator.calculateSuccessChance(player, ritualType, beyonderData, ritualData));
        boolean success = player.getRandom().nextFloat() < chance;

        if (success) {
            // The deity is resolved from the item in the offering slot at this point, before that
            // item is removed at the end.
            RitualOutcome.executeSuccess(player, ritualType, Deity.fromOffering(getOffering().getItem()), ritualData);
        } else {
            RitualOutcome.executeFailure(player, ritualType, ritualData, beyonderData);
            SanityHelper.reduceSanity(player, SanityHelper.COST_FAILED_RITUAL, "Failed Ritual");
        }

        // Fatigue is added on both outcomes; the amount depends on the ritual type and on the
        // result.
        ritualData.addRitualFatigue(RitualCalculator.getFatigueGain(ritualType, success));
        // Stored as wall-clock milliseconds, not game ticks.
        ritualData.setLastRitualTime(System.currentTimeMillis());
        // Removes one item only, so a stack of offerings covers several rituals. On an empty slot,
        // extractItem returns an empty stack and changes nothing.
        this.inventory.extractItem(0, 1, false);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new RitualAltarMenu(containerId, playerInventory, this);
    }

    @Override
    public Component getDisplayName() {
        return Component.literal("Ritual Altar");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The "Inventory" key written here must match the key read in loadAdditional.
        tag.put("Inventory", this.inventory.serializeNBT(registries));
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A missing key yields an empty compound from getCompound.
        inventory.deserializeNBT(registries, tag.getCompound("Inventory"));
    }
}
