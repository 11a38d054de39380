/*
 * Handles server-side player lifecycle events for the mod's data. On respawn after death it copies
 * spirituality values, ritual data, beyonder data and ability slot assignments to the new player
 * entity, then syncs them to the client. On login it syncs beyonder data and rebuilds abilities.
 * Every server tick it runs cooldowns, ritual ticks and a periodic ability sync. The
 * lastAbilitySyncTick map, keyed by player UUID, is shared by these handlers and decides when that
 * periodic sync is due. Login seeds it, and respawn and logout clear it.
 */
package net.MitaDex.PathOfTheDivine.Events;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilities.AbilityRegistry;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.BeyonderData;
import net.MitaDex.PathOfTheDivine.Beyonder.Data.PlayerAbilityData;
import net.MitaDex.PathOfTheDivine.Capability.MonsterStateData;
import net.MitaDex.PathOfTheDivine.Network.Data.SyncBeyonderDataPacket;
import net.MitaDex.PathOfTheDivine.Network.Spirituality.SyncSpiritualityPayload;
import net.MitaDex.PathOfTheDivine.PathOfTheDivineMod;
import net.MitaDex.PathOfTheDivine.Registry.ModAttachments;
import net.MitaDex.PathOfTheDivine.Ritual.Data.RitualData;
import net.MitaDex.PathOfTheDivine.Spirituality.Spirituality;
import net.MitaDex.PathOfTheDivine.Spirituality.SpiritualityEvents;
import net.MitaDex.PathOfTheDivine.Spirituality.SpiritualityTickEvents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "pathofthedivine")
public class ModEvents {

    /**
     * Holds the player's own tickCount at the last periodic ability sync. The value is only
     * comparable with that same entity's later tickCount.
     */
    private static final Map<UUID, Integer> lastAbilitySyncTick = new HashMap<>();
    /**
     * Ticks between periodic ability syncs for one player.
     */
    private static final int SYNC_INTERVAL = 200;

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        // Only death-respawns are handled. For other clones this method changes nothing.
        if (event.isWasDeath()) {
            Player original = event.getOriginal();
            Player newPlayer = event.getEntity();

            // Copy spirituality
            CompoundTag originalData = original.getPersistentData();
            CompoundTag newData = newPlayer.getPersistentData();

            // Spirituality lives in persistent NBT under these keys. Each key is copied only if it
            // is present, so a player who never had a value gets none on the new entity.
            if (originalData.contains("pathofthedivine_spirituality")) {
                newData.putInt("pathofthedivine_spirituality",
                        originalData.getInt("pathofthedivine_spirituality"));
            }

            if (originalData.contains("pathofthedivine_spirituality_max")) {
                newData.putInt("pathofthedivine_spirituality_max",
                        originalData.getInt("pathofthedivine_spirituality_max"));
            }

            RitualData oldRitualData = original.getData(ModAttachments.RITUAL_DATA);
            RitualData newRitualData = newPlayer.getData(ModAttachments.RITUAL_DATA);
            newRitualData.copyFrom(oldRitualData);

            // Copy beyonder data
            BeyonderData oldBeyonderData = original.getData(ModAttachments.BEYONDER_DATA);
            BeyonderData newBeyonderData = newPlayer.getData(ModAttachments.BEYONDER_DATA);
            newBeyonderData.copyFrom(oldBeyonderData);

            // Preserve ability assignments across death
            PlayerAbilityData oldAbilityData = original.getData(ModAttachments.ABILITY_DATA);
            PlayerAbilityData newAbilityData = newPlayer.getData(ModAttachments.ABILITY_DATA);
            // The slot group ids are captured before reinitializeAbilities runs below and are
            // written back after it. If the old player had no active preset, the map stays empty
            // and later lookups return null.
            Map<Integer, String> savedAssignments = new HashMap<>();
            if (oldAbilityData.getActivePreset() != null) {
                savedAssignments.put(0, oldAbilityData.getActivePreset().getSlotZGroupId());
                savedAssignments.put(1, oldAbilityData.getActivePreset().getSlotXGroupId());
                savedAssignments.put(2, oldAbilityData.getActivePreset().getSlotCGroupId());
            }
            int savedPresetIndex = oldAbilityData.getActivePresetIndex();

            MonsterStateData oldMonster = original.getData(ModAttachments.MONSTER_STATE);
            MonsterStateData newMonster = newPlayer.getData(ModAttachments.MONSTER_STATE);
            // A fresh body always starts outside monster form, whatever state the old entity was
            // in.
            newMonster.setMonster(false);

            // Sync to client
            if (newPlayer instanceof ServerPlayer serverPlayer) {
                // This is sent only after all the copies above, so the client receives the
                // carried-over values.
                PacketDistributor.sendToPlayer(serverPlayer,
                        new SyncBeyonderDataPacket(
                                newBeyonderData.isBeyonder(),
                                newBeyonderData.getPathway(),
                                newBeyonderData.getSequence()
                        ));

                PacketDistributor.sendToPlayer(serverPlayer,
                        new SyncSpiritualityPayload(
                                Spirituality.get(serverPlayer),
                                Spirituality.getMax(serverPlayer)
                        ));

                // Reinitialize abilities
                AbilityRegistry.reinitializeAbilities(serverPlayer, newBeyonderData, newAbilityData);

                // Restore preset assignments
                if (newAbilityData.getActivePreset() != null) {
                    // These are keyed 0, 1 and 2 for the Z, X and C slots, the same numbers the
                    // client sends for those keys.
                    newAbilityData.getActivePreset().setSlotZGroupId(savedAssignments.get(0));
                    newAbilityData.getActivePreset().setSlotXGroupId(savedAssignments.get(1));
                    newAbilityData.getActivePreset().setSlotCGroupId(savedAssignments.get(2));
                    newAbilityData.setActivePresetIndex(savedPresetIndex);
                }

                AbilityRegistry.syncAbilities(serverPlayer, newAbilityData);
                // The new entity's tickCount starts again from zero. A stale entry, for example
                // 5000, would hold off the periodic sync until the new count reached 5200.
                // Removing it makes the default 0 apply, so the next sync comes at tick 200.
                lastAbilitySyncTick.remove(serverPlayer.getUUID());

                PathOfTheDivineMod.LOGGER.info("Player {} respawned - restored spirituality: {}/{}",
                        serverPlayer.getName().getString(),
                        Spirituality.get(serverPlayer),
                        Spirituality.getMax(serverPlayer));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Spirituality login handling
        SpiritualityEvents.onPlayerLogin(event);

        // Beyonder data sync
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            BeyonderData data = serverPlayer.getData(ModAttachments.BEYONDER_DATA);
            PlayerAbilityData abilityData = serverPlayer.getData(ModAttachments.ABILITY_DATA);

            PathOfTheDivineMod.LOGGER.info("Player {} joined - Is Beyonder: {}, Pathway: {}, Initialized: {}",
                    serverPlayer.getName().getString(),
                    data.isBeyonder(),
                    data.getPathway(),
                    abilityData.isInitialized());

            PacketDistributor.sendToPlayer(serverPlayer,
                    new SyncBeyonderDataPacket(
                            data.isBeyonder(),
                            data.getPathway(),
                            data.getSequence()
                    )
            );

            // Reinitialize abilities if beyonder
            if (data.isBeyonder()) {
                PathOfTheDivineMod.LOGGER.info("Reinitializing abilities for beyonder player");
                AbilityRegistry.reinitializeAbilities(serverPlayer, data, abilityData);
            }

            // Seeding the map with the current tick makes the periodic sync in onPlayerTick next
            // fire SYNC_INTERVAL ticks after login, not at once.
            lastAbilitySyncTick.put(serverPlayer.getUUID(), serverPlayer.tickCount);
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        // Dropping the entry keeps the map from growing with players who have left.
        lastAbilitySyncTick.remove(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Spirituality tick handling
        SpiritualityTickEvents.onPlayerTick(event);

        if (!event.getEntity().level().isClientSide && event.getEntity() instanceof ServerPlayer serverPlayer) {
            PlayerAbilityData abilityData = serverPlayer.getData(ModAttachments.ABILITY_DATA);

            // Tick cooldowns
            abilityData.tickCooldowns();

            // Tick ritual data
            if (serverPlayer.tickCount % 60 == 0) {
                RitualData ritualData = serverPlayer.getData(ModAttachments.RITUAL_DATA);
                ritualData.tick();
            }

            UUID playerId = serverPlayer.getUUID();
            // A player with no entry counts from 0. Worked example: with a last sync at 450, a
            // tickCount of 649 gives 199 and no sync. At 650 it gives 200, the sync runs and 650
            // is stored.
            int lastSync = lastAbilitySyncTick.getOrDefault(playerId, 0);

            if (serverPlayer.tickCount - lastSync >= SYNC_INTERVAL) {
                AbilityRegistry.syncAbilities(serverPlayer, abilityData);
                lastAbilitySyncTick.put(playerId, serverPlayer.tickCount);
            }
        }
    }
}
