package com.evraria.putter.duck;

/**
 * Mixin-applied duck interface on the window that exposes the remapped
 * fractional divisor set during the last scale-factor calculation.
 * Consumers (e.g. {@code GuiRendererMixin}) read it instead of re-computing it.
 */
public interface WindowAccessor {
	/**
	 * Returns 1.0 until the window's scale-factor calculation has run once.
	 */
	double jsputer$getFractionalScale();
}
