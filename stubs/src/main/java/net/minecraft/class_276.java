// Stand-in for Minecraft's render target.
package net.minecraft;

import com.mojang.blaze3d.textures.*;

public abstract class class_276 {
	public int field_1482, field_1481;
	final String name;
	GpuTexture color;
	GpuTextureView view;

	protected class_276(String name) { this.name = name; }

	/**
	 * Placeholders named by label, where Minecraft allocates GPU color textures.
	 */
	public void method_1234(int width, int height) {
		field_1482 = width;
		field_1481 = height;
		String label = name + " " + width + "x" + height;
		color = new GpuTexture() {
			public String toString() { return label; }
		};
		view = new GpuTextureView() {
			public String toString() { return label; }
		};
	}

	public GpuTexture method_30277() { return color; }
	public GpuTextureView method_71639() { return view; }
}
