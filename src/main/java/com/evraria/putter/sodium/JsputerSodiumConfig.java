package com.evraria.putter.sodium;

import com.evraria.putter.duck.GuiScaleRemap;

import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

/**
 * Overlays Sodium's GUI Scale option with a formatter that shows "auto" for 0 and
 * the remapped label from {@link GuiScaleRemap} for every other value.
 */
public final class JsputerSodiumConfig implements ConfigEntryPoint {
    private static final class_2960 GUI_SCALE_ID = class_2960.method_60654("sodium:general.gui_scale");

    @Override
    public void registerConfigLate(ConfigBuilder builder) {
        // Zero keeps the translated vanilla "auto" text; every other value is shown as a literal,
        // untranslated remapped label.
        ControlValueFormatter formatter = value -> value == 0
                ? class_2561.method_43471("options.guiScale.auto")
                : class_2561.method_43470(GuiScaleRemap.label(value));

        // The overlay replaces Sodium's option only if GUI_SCALE_ID matches Sodium's own
        // identifier exactly.
        builder.registerOwnModOptions()
                .registerOptionOverlay(GUI_SCALE_ID, builder.createIntegerOption(GUI_SCALE_ID)
                        .setValueFormatter(formatter));
    }
}
