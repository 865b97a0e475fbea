// Stand-in for Sodium's option value formatter.
package net.caffeinemc.mods.sodium.api.config.option;

import net.minecraft.class_2561;

public interface ControlValueFormatter {
	class_2561 format(int value);
}
