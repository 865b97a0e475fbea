// Stand-in for Blaze3D's render system: records what it is asked.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.*;
import java.util.*;
import java.util.function.Supplier;
import net.minecraft.class_12137;

public class RenderSystem {
	public static final List<String> RECORD = new ArrayList<>();

	/**
	 * Checks nothing, unlike Blaze3D, which fails off the render thread.
	 */
	public static void assertOnRenderThread() {}
	/**
	 * A fresh recorder on each call; Blaze3D returns its one initialised device.
	 */
	public static GpuDevice getDevice() { return new Device(); }
	public static void bindDefaultUniforms(RenderPass pass) {}
	public static SamplerCache getSamplerCache() { return new SamplerCache(); }

	static class Device implements GpuDevice, CommandEncoder, RenderPass {
		public CommandEncoder createCommandEncoder() { return this; }
		public void clearColorTexture(GpuTexture texture, int color) { RECORD.add("clear " + texture); }
		public RenderPass createRenderPass(Supplier<String> label, GpuTextureView target, OptionalInt clearColor) {
			RECORD.add("pass " + label.get() + " -> " + target);
			return this;
		}
		public void setPipeline(RenderPipeline pipeline) { RECORD.add("pipeline " + pipeline); }
		public void bindTexture(String name, GpuTextureView texture, class_12137 sampler) { RECORD.add("bind " + name + " " + texture + " " + sampler); }
		public void enableScissor(int x, int y, int width, int height) { RECORD.add("scissor " + x + "," + y + "," + width + "," + height); }
		public void draw(int first, int count) { RECORD.add("draw " + first + "," + count); }
		public void close() {}
	}
}
