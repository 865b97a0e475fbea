// Stand-in for Minecraft's option.
package net.minecraft;

import java.util.function.*;

public final class class_7172<T> {
	final Function<T, class_2561> field_37864;
	final Consumer<T> onChange;
	T value;

	public class_7172(T value, Function<T, class_2561> label, Consumer<T> onChange) {
		this.value = value;
		field_37864 = label;
		this.onChange = onChange;
	}

	public T method_41753() { return value; }
	/**
	 * Unvalidated, and notifies even when unchanged, unlike Minecraft.
	 */
	public void method_41748(T v) { value = v; onChange.accept(v); }
	public String label() { return field_37864.apply(value).getString(); }
}
