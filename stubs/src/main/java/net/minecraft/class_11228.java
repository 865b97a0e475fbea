// Stand-in for Minecraft's GUI renderer: draws the hotbar.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.*;
import java.util.OptionalInt;

public class class_11228 {
	final class_11278 projection = new class_11278();

	/**
	 * Ignores the fog slice and records one hotbar-sized draw; Minecraft renders every queued GUI
	 * element.
	 */
	public void method_71291(GpuBufferSlice fog) {
		class_310 client = class_310.method_1551();
		class_276 target = client.method_1522();
		class_1041 window = client.method_22683();
		projection.method_71092(window.method_4486(), window.method_4502());
		try (RenderPass pass = RenderSystem.getDevice().createCommandEncoder().createRenderPass(() -> "gui", target.method_71639(), OptionalInt.empty())) {
			method_70884(new class_8030(window.method_4486() / 2 - 91, window.method_4502() - 22, 182, 22), pass);
			pass.draw(0, 6);
		}
	}

	// At the window's scale.
	private void method_70884(class_8030 rect, RenderPass pass) {
		class_1041 window = class_310.method_1551().window;
		pass.enableScissor(rect.method_49620() * window.scale, window.height - rect.method_49619() * window.scale, rect.comp_1196() * window.scale, rect.comp_1197() * window.scale);
	}
}
