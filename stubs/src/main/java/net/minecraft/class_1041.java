// Stand-in for Minecraft's window.
package net.minecraft;

public class class_1041 {
	final int width, height;
	int guiWidth, guiHeight, scale;

	public class_1041(int width, int height) { this.width = width; this.height = height; }

	public int method_4489() { return width; }
	public int method_4506() { return height; }
	public int method_4486() { return guiWidth; }
	public int method_4502() { return guiHeight; }

	// The largest scale up to the slot (0: auto) that leaves 320x240.
	public int method_15997(int guiScale, boolean forceUnicode) {
		// This ignores forceUnicode, which makes Minecraft's scale even.
		int i = 1;
		while (i != guiScale && width / (i + 1) >= 320 && height / (i + 1) >= 240)
			i++;
		double factor = i;
		guiWidth = (int) Math.ceil(width / factor);
		guiHeight = (int) Math.ceil(height / factor);
		return scale = (int) Math.ceil(factor);
	}
}
