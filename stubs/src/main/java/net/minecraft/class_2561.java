// Stand-in for Minecraft's text (no language: a key shows as is).
package net.minecraft;

public interface class_2561 {
	String getString();

	static class_2561 method_43470(String literal) { return () -> literal; }
	static class_2561 method_43471(String key) { return () -> key; }
}
