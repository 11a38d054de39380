package net.MitaDex.PathOfTheDivine.Client;

import net.MitaDex.PathOfTheDivine.Menu.Ability.AbilityHUD;
import net.MitaDex.PathOfTheDivine.Menu.SpiritualityMenu.SpiritualityHUD;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/*
Clase para renderizar el HUD del jugador, como la espiritualidad.
Esto se hace en el evento de post-renderizado de GUI, para asegurarse de que se renderice despues de todo lo demas.
 */
public class ClientModEvents {
    /**
     * Both bars are drawn in the same post-GUI pass. The order here decides which is drawn first.
     */
    public static void onRenderHUD(RenderGuiEvent.Post event) {
        SpiritualityHUD.render(event);
        SanityHUD.render(event);
    }

    /**
     * The ability HUD is drawn from a separate handler.
     */
    public static void onRenderAbilityHUD(RenderGuiEvent.Post event) {
        AbilityHUD.render(event);
    }
}
