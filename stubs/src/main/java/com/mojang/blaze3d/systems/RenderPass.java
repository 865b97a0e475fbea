// Stand-in for Blaze3D's render pass.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuTextureView;

import net.minecraft.class_12137;

public interface RenderPass extends AutoCloseable {
	void setPipeline(RenderPipeline pipeline);
	void bindTexture(String name, GpuTextureView texture, class_12137 sampler);
	void enableScissor(int x, int y, int width, int height);
	void draw(int first, int count);
	void close();
}
