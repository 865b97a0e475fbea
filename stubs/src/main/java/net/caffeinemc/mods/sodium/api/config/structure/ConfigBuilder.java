// Stand-in for Sodium's config builder.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2960;

public interface ConfigBuilder {
	ModOptionsBuilder registerOwnModOptions();
	IntegerOptionBuilder createIntegerOption(class_2960 id);
}
