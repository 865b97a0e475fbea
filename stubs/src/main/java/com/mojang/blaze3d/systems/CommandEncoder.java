// Stand-in for Blaze3D's command encoder.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.*;

import java.util.OptionalInt;
import java.util.function.Supplier;

public interface CommandEncoder {
	void clearColorTexture(GpuTexture texture, int color);
	RenderPass createRenderPass(Supplier<String> label, GpuTextureView target, OptionalInt clearColor);
}
