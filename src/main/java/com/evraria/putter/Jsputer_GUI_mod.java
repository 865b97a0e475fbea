package com.evraria.putter;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jsputer GUI mod — a tiny Fabric mod that adds fractional GUI scales
 * (e.g. 2.5) alongside the integer steps.
 *
 * <ul>
 *   <li>the stored guiScale slot is remapped to a fractional divisor by
 *       {@code GuiScaleRemap} inside the window's scale-factor calculation</li>
 *   <li>the HUD is rendered into an integer-overscaled offscreen target and
 *       blitted back to the main framebuffer</li>
 *   <li>keybind cycles 3 ↔ 4 for quick A/B</li>
 * </ul>
 */
public class Jsputer_GUI_mod implements ModInitializer {
	/**
	 * Also the keybind category namespace and the logger name in OptionsMixin, so changing it
	 * renames both.
	 */
	public static final String MOD_ID = "jsputer_gui_mod";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		// Only logs; the scale behaviour comes from the mixins and the client initializer.
		LOGGER.info("Hello Fabric world!");
	}
}
