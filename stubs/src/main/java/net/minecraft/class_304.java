// Stand-in for Minecraft's key binding: counts presses.
package net.minecraft;

public class class_304 {
	public final String key;
	public final int code;
	public final class_11900 category;
	int presses;

	/**
	 * Ignores the type; Minecraft's also files itself in static tables.
	 */
	public class_304(String key, class_3675.class_307 type, int code, class_11900 category) {
		this.key = key;
		this.code = code;
		this.category = category;
	}

	public void press() { presses++; }
	public boolean method_1436() { return presses > 0 && presses-- > 0; }

	public record class_11900(class_2960 id) {
		public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
	}
}
