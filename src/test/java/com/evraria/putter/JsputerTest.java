/*
 * Runs the stubbed game in-process and checks the mod through what it prints, the window's GUI
 * size and fractional scale, option labels and the render calls RenderSystem records. launch
 * drives the full command line and captures all output, while the other tests call start for a
 * single client. Each start reruns every entrypoint and builds a new client, and frame clears the
 * shared record first, so each assertion sees one frame of the latest client.
 */
package com.evraria.putter;

import static net.minecraft.client.main.Main.*;
import static org.junit.jupiter.api.Assertions.*;

import com.evraria.putter.duck.*;
import com.evraria.putter.render.HudUpscaleBuffer;
import java.io.*;
import java.util.*;
import java.util.stream.IntStream;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.*;
import org.junit.jupiter.api.Test;

class JsputerTest {
	static final String KEY = "key.jsputer_gui_mod.toggle_scale";

	// What the launcher prints, its log included.
	static String launch(String... args) throws Exception {
		PrintStream out = System.out, err = System.err;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes));
		// System.out is already the capture stream here, so errors and log lines share the buffer
		// in print order.
		System.setErr(System.out);
		main(args);
		System.setOut(out);
		System.setErr(err);
		return bytes.toString();
	}

	static String gui(int width, int height, int slot) throws Exception {
		class_1041 window = start(width, height, slot).method_22683();
		// The fractional scale is read through the WindowAccessor cast, so the window class must
		// carry that interface at run time.
		return window.method_4486() + "x" + window.method_4502() + " " + ((WindowAccessor) window).jsputer$getFractionalScale();
	}

	@Test
	void modLoads() throws Exception {
		assertTrue(launch("1920", "1080", "3").matches("(?s).*jsputer_gui_mod - Hello Fabric world!.*label installed via accessor.*"));
	}

	@Test
	void toggleKeyFlipsSlot() throws Exception {
		String out = launch("1920", "1080", "2", KEY, KEY, KEY, "key.none");
		// Characters 5 to 6 of "slot N, ..." are the digit: presses take 2 to 3, 3 to 4 and 4 back
		// to 3, and the unbound name leaves 3.
		assertEquals(List.of("2", "3", "4", "3", "3"), out.lines().filter(l -> l.startsWith("slot")).map(l -> l.substring(5, 6)).toList());
		assertTrue(out.contains("no key binding key.none"));
		class_304 key = KeyBindingHelper.BINDINGS.get(KEY);
		assertEquals("-1 jsputer_gui_mod:main", key.code + " " + key.category.id());
	}

	@Test
	void windowScaleIsRemapped() throws Exception {
		// 1920/2.5 gives 768x432; auto picks 4 in the stub window, which remaps to 3.0; 1366x768
		// at 2.5 is 546.4x307.2, expected rounded up to 547x308.
		assertEquals(List.of("768x432 2.5", "640x360 3.0", "960x540 2.0", "640x360 3.0", "547x308 2.5"),
				List.of(gui(1920, 1080, 3), gui(1920, 1080, 4), gui(1920, 1080, 2), gui(1920, 1080, 0), gui(1366, 768, 3)));
	}

	@Test
	void optionsShowEffectiveScale() throws Exception {
		class_7172<Integer> option = start(1920, 1080, 3).field_1690.method_42474();
		String labels = option.label();
		option.method_41748(4);
		labels += " " + option.label();
		option.method_41748(0);
		assertEquals("2.5 3 options.guiScale.auto", labels + " " + option.label());
	}

	@Test
	void hudRendersOffscreenAtFractionalScale() throws Exception {
		// At 2.5 the HUD goes to an offscreen target 3 times the GUI size (2304x1296), with the
		// scissor scaled by 3 (293*3 = 879), and is then blitted linearly to main.
		assertTrue(frame(start(1920, 1080, 3)).endsWith(": clear jsputer_hud_upscale 2304x1296 | projection 768.0x432.0 | pass gui -> jsputer_hud_upscale"
				+ " 2304x1296 | scissor 879,0,546,66 | draw 0,6 | pass jsputer hud upscale blit -> main 1920x1080 | pipeline blit_screen"
				+ " | bind InSampler jsputer_hud_upscale 2304x1296 LINEAR | draw 0,3"));
		// At 3.0 nothing is drawn offscreen: (320 - 91) * 3 = 687.
		assertTrue(frame(start(1920, 1080, 4)).endsWith(": projection 640.0x360.0 | pass gui -> main 1920x1080 | scissor 687,0,546,66 | draw 0,6"));
		assertTrue(frame(start(1366, 768, 3)).contains("clear jsputer_hud_upscale 1641x924 | projection 546.4x307.2"));
	}

	@Test
	void sodiumShowsEffectiveScale() throws Exception {
		start(1920, 1080, 3);
		assertEquals(List.of("2.5", "4", "options.guiScale.auto"), IntStream.of(3, 5, 0).mapToObj(SODIUM::guiScaleLabel).toList());
	}

	@Test
	void remapAndLabelRules() {
		assertArrayEquals(new double[] {0, 1, 2, 2.5, 3, 4}, IntStream.range(0, 6).mapToDouble(GuiScaleRemap::remap).toArray());
		assertEquals(Arrays.asList(null, "2", "2.5", "3"), IntStream.of(0, 2, 3, 4).mapToObj(GuiScaleRemap::label).toList());
	}

	@Test
	void upscaleOnlyAtNonIntegerScale() {
		// 2.99995 counts as integral, so a tolerance applies.
		assertEquals(List.of(true, false, false, 3, 1), List.of(HudUpscaleBuffer.shouldUpscale(2.5), HudUpscaleBuffer.shouldUpscale(3),
				HudUpscaleBuffer.shouldUpscale(2.99995), HudUpscaleBuffer.integerOverscale(2.5), HudUpscaleBuffer.integerOverscale(0)));
	}

	@Test
	void metadataNamesExistingClasses() throws Exception {
		var entrypoints = MixinAgent.mods().get(0).getAsJsonObject("entrypoints");
		Map.of("main", ModInitializer.class, "client", ClientModInitializer.class, "sodium:config_api_user", ConfigEntryPoint.class).forEach((key, type) ->
				assertDoesNotThrow(() -> Class.forName(entrypoints.getAsJsonArray(key).get(0).getAsString()).asSubclass(type)));
		// Names resolve against this class's package, so each mixin lives under
		// com/evraria/putter/mixin.
		for (var name : MixinAgent.json(getClass().getResourceAsStream("/jsputer_gui_mod.mixins.json")).getAsJsonArray("client"))
			assertNotNull(getClass().getResource("mixin/" + name.getAsString() + ".class"));
	}
}
