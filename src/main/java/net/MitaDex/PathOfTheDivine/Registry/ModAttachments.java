/*
 * Registers six data attachment types under the pathofthedivine namespace through one deferred
 * register, each built as serializable from a no-argument constructor. The public suppliers
 * resolve to registered types only after register has attached the deferred register to the mod
 * event bus and registration has run.
 */
package net.MitaDex.PathOfTheDivine.Registry;

import java.util.function.Supplier;

import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Luck.LuckData;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Sanity.SanityData;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModAttachments {
    private static final DeferredRegister<AttachmentType<?>> ATTACHMENTS = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "pathofthedivine");

    /**
     * serializable makes the value saved with its holder's data, and BeyonderData::new supplies
     * the default instance created when a holder is first asked for data it doesn't yet have; the
     * same pattern holds for every entry below.
     */
    public static final Supplier<AttachmentType<BeyonderData>> BEYONDER_DATA =
            ATTACHMENTS.register("beyonder_data",
                    () -> AttachmentType.serializable(BeyonderData::new).build()
                    );
    public static final Supplier<AttachmentType<PlayerAbilityData>> ABILITY_DATA =
            ATTACHMENTS.register("ability_data",
                    () -> AttachmentType.serializable(PlayerAbilityData::new).build()
            );
    /**
     * Although this method sits among the fields, calling it first runs the class's static
     * initializers. Every ATTACHMENTS.register call in this class, including those written below
     * this method, has therefore already queued its entry before the deferred register is attached
     * to the bus.
     */
    public static void register(IEventBus eventBus) {
        ATTACHMENTS.register(eventBus);
    }

    public static final Supplier<AttachmentType<MonsterStateData>> MONSTER_STATE =
            ATTACHMENTS.register("monster_state",
                    () -> AttachmentType.serializable(MonsterStateData::new).build()
            );

    public static final Supplier<AttachmentType<RitualData>> RITUAL_DATA =
            ATTACHMENTS.register("ritual_data",
                    () -> AttachmentType.serializable(RitualData::new).build()
            );

    public static final Supplier<AttachmentType<SanityData>> SANITY_DATA =
            ATTACHMENTS.register("sanity_data",
                    () -> AttachmentType.serializable(SanityData::new).build()
            );

    public static final Supplier<AttachmentType<LuckData>> LUCK_DATA = ATTACHMENTS.register(
                    "luck_data",
            () -> AttachmentType.serializable(LuckData::new).build());
}
