// Stand-in for the Minecraft 1.21.1 / NeoForge 21.1 API, written for this project from the mod's calls; not the game's code.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import net.minecraft.nbt.Tag;
import net.neoforged.neoforge.common.util.INBTSerializable;

/** Data a holder makes on its first getData and saves and loads with itself. */
public final class AttachmentType<T> {
    private final Supplier<T> factory;

    private AttachmentType(Supplier<T> factory) {
        this.factory = factory;
    }

    public static <S extends Tag, T extends INBTSerializable<S>> Builder<T> serializable(Supplier<T> factory) {
        return new Builder<>(factory);
    }

    public T create() {
        return factory.get();
    }

    public static class Builder<T> {
        private final Supplier<T> factory;

        private Builder(Supplier<T> factory) {
            this.factory = factory;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(factory);
        }
    }
}
