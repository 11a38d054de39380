/*
 * Carries the text of a potion recipe (title, main ingredient, any number of secondary
 * ingredients, and a container) and opens a PotionRecipeScreen that shows it. The writer emits the
 * array's length as an int before its strings. The reader uses that count to size the array before
 * reading the container, so both sides must keep this exact sequence. The screen is opened from
 * work queued onto the main thread.
 */
package net.MitaDex.PathOfTheDivine.Network.Potions;

import net.MitaDex.PathOfTheDivine.Menu.PotionBrewing.PotionRecipeScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record OpenPotionRecipePacket(
        String title,
        String mainIngredient,
        String[] secondaryIngredients,
        String container) implements CustomPacketPayload {

    public static final Type<OpenPotionRecipePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("pathofthedivine", "open_potion_recipe"));

    public static final StreamCodec<FriendlyByteBuf, OpenPotionRecipePacket> STREAM_CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeUtf(msg.title);
                buf.writeUtf(msg.mainIngredient);

                // The count prefix tells the reader how many strings follow. With two secondary
                // ingredients the stream holds title, main, 2, the two strings, then container.
                // The array must be non-null here.
                buf.writeInt(msg.secondaryIngredients.length);

                for (String s : msg.secondaryIngredients) {
                    buf.writeUtf(s);
                }

                buf.writeUtf(msg.container);
            },
            buf -> {
                String title = buf.readUtf();
                String main = buf.readUtf();

                // An empty array round-trips as count 0. A negative count would make the array
                // allocation throw, so the payload would fail to decode.
                int size = buf.readInt();
                String[] secondary = new String[size];

                for (int i = 0; i < size; i++) {
                    secondary[i] = buf.readUtf();
                }

                String container = buf.readUtf();

                return new OpenPotionRecipePacket(title, main, secondary, container);
            });

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(OpenPotionRecipePacket msg, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Minecraft.getInstance().setScreen(
                    new PotionRecipeScreen(
                            msg.title(),
                            msg.mainIngredient(),
                            msg.secondaryIngredients(),
                            msg.container()));
        });
    }
}
