// Stand-in for Sodium's mod options builder.
package net.caffeinemc.mods.sodium.api.config.structure;

import net.minecraft.class_2960;

public interface ModOptionsBuilder {
	ModOptionsBuilder registerOptionOverlay(class_2960 target, OptionBuilder overlay);
}
