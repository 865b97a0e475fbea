// Stand-in for Minecraft's client.
package net.minecraft;

public class class_310 {
	static class_310 instance;
	public final class_315 field_1690;
	public final class_11228 gui = new class_11228();
	final class_1041 window;
	final class_6367 target;

	public class_310(int width, int height, int guiScale) {
		instance = this;
		window = new class_1041(width, height);
		target = new class_6367("main", width, height, true);
		field_1690 = new class_315(guiScale);
		// resize passes false for forceUnicode, where Minecraft passes its force-Unicode font
		// option.
		resize();
	}

	public static class_310 method_1551() { return instance; }
	public class_1041 method_22683() { return window; }
	public class_276 method_1522() { return target; }

	// At start and on a guiScale change.
	void resize() { window.method_15997(field_1690.method_42474().method_41753(), false); }
}
