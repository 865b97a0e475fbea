// Stand-in for Minecraft's screen rectangle.
package net.minecraft;

public record class_8030(int left, int top, int comp_1196, int comp_1197) {
	public int method_49620() { return left; }
	public int method_49619() { return top + comp_1197; }
}
