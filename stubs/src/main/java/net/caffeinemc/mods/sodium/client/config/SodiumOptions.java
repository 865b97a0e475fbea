// Stand-in for Sodium's config builder and its GUI Scale option.
package net.caffeinemc.mods.sodium.client.config;

import java.util.*;
import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;
import net.caffeinemc.mods.sodium.api.config.structure.*;
import net.minecraft.*;

public class SodiumOptions implements ConfigBuilder, ModOptionsBuilder, IntegerOptionBuilder {
	final Map<String, ControlValueFormatter> overlays = new HashMap<>();
	ControlValueFormatter formatter;

	public ModOptionsBuilder registerOwnModOptions() { return this; }
	/**
	 * Ignores the id and returns this same builder, unlike Sodium, which creates a new option
	 * builder.
	 */
	public IntegerOptionBuilder createIntegerOption(class_2960 id) { return this; }

	public IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter) {
		this.formatter = formatter;
		return this;
	}

	public ModOptionsBuilder registerOptionOverlay(class_2960 target, OptionBuilder overlay) {
		overlays.put(target.toString(), ((SodiumOptions) overlay).formatter);
		return this;
	}

	// Sodium's own format unless an overlay gives one.
	public String guiScaleLabel(int slot) {
		ControlValueFormatter own = v -> v == 0 ? class_2561.method_43471("options.guiScale.auto") : class_2561.method_43470(v + "x");
		return overlays.getOrDefault("sodium:general.gui_scale", own).format(slot).getString();
	}
}
