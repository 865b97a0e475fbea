// Stand-in for Minecraft's render pipelines.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

public class class_10799 {
	public static final RenderPipeline field_56840 = new RenderPipeline() {
		public String toString() { return "blit_screen"; }
	};
}
