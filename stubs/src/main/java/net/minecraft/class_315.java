// Stand-in for Minecraft's options.
package net.minecraft;

public class class_315 {
	final class_7172<Integer> guiScale;

	public class_315(int slot) {
		guiScale = new class_7172<>(slot, v -> v == 0 ? class_2561.method_43471("options.guiScale.auto") : class_2561.method_43470(v.toString()),
				v -> class_310.method_1551().resize());
	}

	public class_7172<Integer> method_42474() { return guiScale; }
}
