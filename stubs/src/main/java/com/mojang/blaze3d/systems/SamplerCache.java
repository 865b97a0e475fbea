// Stand-in for Blaze3D's sampler cache.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.FilterMode;
import net.minecraft.class_12137;

public class SamplerCache {
	public class_12137 method_75294(FilterMode filter) {
		return new class_12137() {
			public String toString() { return filter.name(); }
		};
	}
}
