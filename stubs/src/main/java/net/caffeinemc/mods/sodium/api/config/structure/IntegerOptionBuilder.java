// Stand-in for Sodium's integer option builder.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.caffeinemc.mods.sodium.api.config.option.ControlValueFormatter;

public interface IntegerOptionBuilder extends OptionBuilder {
	IntegerOptionBuilder setValueFormatter(ControlValueFormatter formatter);
}
