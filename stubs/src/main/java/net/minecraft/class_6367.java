// Stand-in for Minecraft's texture render target.
package net.minecraft;

public class class_6367 extends class_276 {
	public class_6367(String name, int width, int height, boolean useDepth) {
		super(name);
		method_1234(width, height);
	}
}
