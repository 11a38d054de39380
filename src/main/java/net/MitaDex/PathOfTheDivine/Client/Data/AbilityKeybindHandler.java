package net.MitaDex.PathOfTheDivine.Client.Data;

import net.MitaDex.PathOfTheDivine.Beyonder.Abilty.AbilityType;
import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityChargingIndicator;
import net.MitaDex.PathOfTheDivine.Network.Ability.ReleaseChargeAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.StartChargeAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.ToggleAbilityPacket;
import net.MitaDex.PathOfTheDivine.Network.Ability.UseAbilityPacket;
import net.MitaDex.PathOfTheDivine.Registry.ModKeybindings;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Handler para detectar pulsaciones de teclas de habilidades
 *
 * Las teclas se ignoran mientras el juego está en pausa
 * o mientras se mantiene presionado el modificador de habilidades
 *
 * Soporta 3 tipos de activación:
 * - Instant: se activa al presionar la tecla
 * - Toggle: cambia entre activo/inactivo con cada pulsación
 * - Chargeable: requiere mantener presionado para cargar, se activa al soltar
 *
 * Usa @EventBusSubscriber para registrarse automáticamente
 */
@EventBusSubscriber(modid = "pathofthedivine", value = Dist.CLIENT)
public class AbilityKeybindHandler {

    // Track state for each slot
    private static final boolean[] keyHeld = new boolean[3];
    /**
     * These caches are filled only through the setters. Until they are set, every slot acts as an
     * instant ability.
     */
    private static final boolean[] isChargeable = new boolean[3]; // Cache de si cada slot es chargeable
    private static final boolean[] isToggleable = new boolean[3]; // Cache de si cada slot es toggleable
    private static final int[] maxChargeTicks = new int[3]; // Cache del max charge time de cada slot
    private static final AbilityType[] abilityTypes = new AbilityType[3]; // Cache del tipo de habilidad

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.isPaused()) return;


        // Si el modificador está presionado, ignorar completamente todas las teclas Z/X/C
        if (ModKeybindings.ABILITY_MODIFIER.isDown()) {
            // Ignorar todas las pulsaciones y resetear estados; una tecla que se mantenía se suelta
            for (int i = 0; i < 3; i++) {
                // Letting go while the modifier is held still sends the release, so a charge in
                // progress is not left running.
                if (keyHeld[i]) onKeyReleased(i);
                keyHeld[i] = false;
            }
            return;
        }

        // Check each ability key
        handleAbilityKey(0, ModKeybindings.USE_ABILITY_Z.isDown());
        handleAbilityKey(1, ModKeybindings.USE_ABILITY_X.isDown());
        handleAbilityKey(2, ModKeybindings.USE_ABILITY_C.isDown());
    }

    /**
     * Acts only when the key state changes between ticks, so holding a key sends one packet, not
     * one per tick.
     */
    private static void handleAbilityKey(int slot, boolean isPressed) {
        boolean wasHeld = keyHeld[slot];

        if (isPressed && !wasHeld) {
            // Key just pressed
            onKeyPressed(slot);
        } else if (!isPressed && wasHeld) {
            // Key just released
            onKeyReleased(slot);
        }

        keyHeld[slot] = isPressed;
    }

    /**
     * Toggle is checked first, so a slot marked both toggleable and chargeable toggles and never
     * starts charging.
     */
    private static void onKeyPressed(int slot) {
        // Verificar tipo de habilidad usando el cache local
        if (isToggleable[slot]) {
            // Enviar paquete de toggle
            PacketDistributor.sendToServer(new ToggleAbilityPacket(slot));
        } else if (isChargeable[slot]) {
            // For chargeable abilities, start charging
            PacketDistributor.sendToServer(new StartChargeAbilityPacket(slot));
            // Start the visual indicator
            AbilityChargingIndicator.startCharging(slot, maxChargeTicks[slot], abilityTypes[slot]);
        } else {
            // For instant abilities, activate immediately
            PacketDistributor.sendToServer(new UseAbilityPacket(slot));
        }
    }

    /**
     * Uses the same precedence as onKeyPressed, so a release is only sent for a charge that was
     * actually started.
     */
    private static void onKeyReleased(int slot) {
        // Solo handle chargeable behavior si es chargeable Y NO toggleable
        if (isChargeable[slot] && !isToggleable[slot]) {
            // For chargeable abilities, release and activate
            PacketDistributor.sendToServer(new ReleaseChargeAbilityPacket(slot));
            // Stop the visual indicator
            AbilityChargingIndicator.stopCharging(slot);
        }
        // instant/toggleable abilities don't need release handling
    }

    /**
     * Actualiza el cache de si una habilidad es chargeable
     */
    public static void setAbilityChargeable(int slot, boolean chargeable) {
        // Slots outside 0–2 are ignored without error, here and in the other setters.
        if (slot >= 0 && slot < 3) {
            isChargeable[slot] = chargeable;
        }
    }

    /**
     * Actualiza el cache de si una habilidad es toggleable
     */
    public static void setAbilityToggleable(int slot, boolean toggleable) {
        if (slot >= 0 && slot < 3) {
            isToggleable[slot] = toggleable;
        }
    }


    /**
     * Actualiza el cache del tiempo máximo de carga para una habilidad
     */
    public static void setMaxChargeTicks(int slot, int maxTicks) {
        if (slot >= 0 && slot < 3) {
            maxChargeTicks[slot] = maxTicks;
        }
    }

    /**
     * Actualiza el cache del tipo de habilidad
     */
    public static void setAbilityType(int slot, AbilityType type) {
        if (slot >= 0 && slot < 3) {
            abilityTypes[slot] = type;
        }
    }

    /**
     * Verifica si una habilidad es toggleable (usando el cache local)
     */
    public static boolean isToggleable(int slot) {
        return slot >= 0 && slot < 3 && isToggleable[slot];
    }

    /**
     * Verifica si una habilidad es chargeable (usando el cache local)
     */
    public static boolean isChargeable(int slot) {
        return slot >= 0 && slot < 3 && isChargeable[slot];
    }

    /**
     * Obtiene el tiempo máximo de carga para una habilidad (en ticks)
     */
    public static int getMaxChargeTicks(int slot) {
        // A slot outside 0–2 reports 0 ticks.
        return slot >= 0 && slot < 3 ? maxChargeTicks[slot] : 0;
    }

    /**
     * Resetea el estado de todas las teclas de habilidad y los caches de cada slot.
     */
    public static void reset() {
        // abilityTypes is reset to INSTANT rather than back to its initial null.
        for (int i = 0; i < 3; i++) {
            keyHeld[i] = false;
            isChargeable[i] = false;
            isToggleable[i] = false;
            maxChargeTicks[i] = 0;
            abilityTypes[i] = AbilityType.INSTANT;
        }
        // Also clears the charge indicator, so a charge shown before the reset does not stay on
        // screen.
        AbilityChargingIndicator.reset();
    }
}
