package com.evraria.putter.duck;

/**
 * Maps the stored guiScale slot to the effective fractional divisor used
 * by the window's scale-factor calculation.
 *
 * <p>Slot {@code 3} becomes {@code 2.5}; every slot above it is shifted
 * down by one so the integer scales remain reachable.
 */
public final class GuiScaleRemap {
	private GuiScaleRemap() {}

	/**
	 * Returns the effective divisor for the stored slot.
	 *
	 * <ul>
	 *   <li>{@code <= 2} (including {@code 0}, auto) pass through unchanged.</li>
	 *   <li>{@code 3} → {@code 2.5} (produces fractional scale).</li>
	 *   <li>{@code >= 4} → {@code stored - 1}.</li>
	 * </ul>
	 */
	public static double remap(int stored) {
		// Auto (0) and any negative value pass through unchanged.
		if (stored <= 2)
			return stored;
		if (stored == 3)
			return 2.5;
		// Slot 4 gives 3 and slot 5 gives 4, so integer 3 stays reachable after slot 3 became 2.5.
		return stored - 1;
	}

	/** Label for the options screen. {@code null} for auto. */
	public static String label(int stored) {
		if (stored == 0)
			return null;
		double r = remap(stored);
		// Whole values print without ".0": 3.0 shows "3", 2.5 stays "2.5".
		if (r == Math.floor(r))
			return Integer.toString((int) r);
		return Double.toString(r);
	}
}
