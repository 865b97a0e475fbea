/*
 * Registers a key binding and, at the end of every client tick, switches the stored guiScale slot
 * between slot 3 (shown as 2.5) and slot 4. GuiScaleRemap later turns that slot into the actual
 * divisor.
 */
package com.evraria.putter.client;

import com.evraria.putter.Jsputer_GUI_mod;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_7172;

/**
 * Client-side glue: a keybind (unbound by default) that flips the stored
 * GUI scale slot between 3 and 4. The remap itself happens in
 * {@link com.evraria.putter.mixin.GuiScaleMixin}.
 */
public final class JsputerClient implements ClientModInitializer {

    private static final int FRACTIONAL_SLOT = 3;       // displays as 2.5
    private static final int INTEGER_FALLBACK_SLOT = 4; // displays as 3

    /**
     * Category for the key binding, built from the mod id and the path main.
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(
            class_2960.method_60655(Jsputer_GUI_mod.MOD_ID, "main"));
    private static class_304 toggleKey;

    @Override
    public void onInitializeClient() {
        toggleKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.jsputer_gui_mod.toggle_scale",
                class_3675.class_307.field_1668,
                class_3675.field_16237.method_1444(),
                CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Toggles once for each true result of method_1436, so two presses handled in the same
            // tick leave the slot unchanged.
            while (toggleKey.method_1436()) {
                toggleScale(client);
            }
        });
    }

    private static void toggleScale(class_310 client) {
        if (client == null || client.field_1690 == null)
            return;
        class_7172<Integer> guiScale = client.field_1690.method_42474();
        Integer current = guiScale.method_41753();
        // Only an exact 3 goes to 4. Anything else, including null, 0 (auto) or 5, goes to 3, so
        // the first press from any other slot lands on 2.5.
        int target = (current != null && current == FRACTIONAL_SLOT)
                ? INTEGER_FALLBACK_SLOT
                : FRACTIONAL_SLOT;
        guiScale.method_41748(target);
    }
}
