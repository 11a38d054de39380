/*
 * Opens the character status screen as a server-side menu and also holds the payload that asks the
 * server to open the ability management menu. Opening the menu through the provider makes the
 * server create a CharacterMenu for the player's inventory and sync it to the client under the
 * title "Character Status".
 */
package net.MitaDex.PathOfTheDivine.Network.Character;

import io.netty.buffer.ByteBuf;

import net.MitaDex.PathOfTheDivine.Menu.Main.CharacterMenu;
import net.MitaDex.PathOfTheDivine.Network.Ability.AbilityManagementMenuProvider;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jetbrains.annotations.Nullable;

/**
 * Factory handed to openMenu; the server calls it to get the menu title and a new menu for each
 * opening.
 */
public class CharacterMenuProvider implements MenuProvider {

    @Override
    public Component getDisplayName() {
        // Title shown at the top of the opened screen.
        return Component.literal("Character Status");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        // Builds a new CharacterMenu for the id the server assigned and the opening player's
        // inventory.
        return new CharacterMenu(containerId, playerInventory);
    }

    /**
     * Client -> Server packet asking the server to open the ability management menu
     */
    public record OpenAbilityManagementPacket() implements CustomPacketPayload {
        /**
         * Channel id used to register and match this payload.
         */
        public static final Type<OpenAbilityManagementPacket> TYPE = new Type<>(
                ResourceLocation.fromNamespaceAndPath("pathofthedivine", "open_ability_management")
        );

        /**
         * The payload carries no data, so nothing is written and decoding always returns this
         * single instance.
         */
        public static final StreamCodec<ByteBuf, OpenAbilityManagementPacket> STREAM_CODEC = StreamCodec.unit(
                new OpenAbilityManagementPacket()
        );

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }

        /**
         * Runs on the main server thread, logs the request at info level, and opens the ability
         * management menu for a server-side player; other contexts are ignored.
         */
        public static void handle(OpenAbilityManagementPacket packet, IPayloadContext context) {
            context.enqueueWork(() -> {
                if (context.player() instanceof ServerPlayer player) {
                    PathOfTheDivineMod.LOGGER.info("Opening ability management menu for {}", player.getName().getString());
                    player.openMenu(new AbilityManagementMenuProvider());
                }
            });
        }
    }
}
