// Stand-in for Minecraft's GUI projection.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;

public class class_11278 {
	/**
	 * Records the size and returns an empty slice; Minecraft's builds an orthographic projection
	 * buffer.
	 */
	public GpuBufferSlice method_71092(float width, float height) {
		RenderSystem.RECORD.add("projection " + width + "x" + height);
		return new GpuBufferSlice();
	}
}
