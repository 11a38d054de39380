// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** What a player has open: slots over containers and data slots; the client has a copy of it. */
public abstract class AbstractContainerMenu {
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private final List<ContainerData> dataSlots = new ArrayList<>();
    @Nullable
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        dataSlots.add(data);
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /** Links the client's copy, which broadcastChanges keeps in step. */
    public void setRemoteMenu(AbstractContainerMenu remote) {
        this.remote = remote;
    }

    /** Copies the data slots to the client's copy of the menu. */
    public void broadcastChanges() {
        if (remote == null) return;
        // Only data slots are copied, straight into the linked copy; the game also syncs the item
        // slots.
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) {
            ContainerData from = dataSlots.get(i), to = remote.dataSlots.get(i);
            for (int j = 0; j < from.getCount(); j++) to.set(j, from.get(j));
        }
    }

    public void removed(Player player) {
    }
}
