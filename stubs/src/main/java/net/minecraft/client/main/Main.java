// Stand-in for the game as Fabric Loader starts it. Main <width> <height> <guiScale slot> [<key binding>...]
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderSystem;
import java.util.List;
import net.caffeinemc.mods.sodium.api.config.ConfigEntryPoint;
import net.caffeinemc.mods.sodium.client.config.SodiumOptions;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.*;

public class Main {
	public static final SodiumOptions SODIUM = new SodiumOptions();

	public static void main(String[] args) throws Exception {
		class_310 client = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]));
		System.out.println(frame(client));
		for (String key : List.of(args).subList(3, args.length)) {
			class_304 binding = KeyBindingHelper.BINDINGS.get(key);
			if (binding == null)
				System.out.println("no key binding " + key);
			else
				binding.press();
			ClientTickEvents.END_CLIENT_TICK.listeners.forEach(l -> l.onEndTick(client));
			System.out.println(frame(client));
		}
	}

	// The mods' entrypoints, main before client, then the client.
	public static class_310 start(int width, int height, int guiScale) throws Exception {
		for (String key : List.of("main", "client", "sodium:config_api_user"))
			for (var mod : MixinAgent.mods())
				for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
					// Only a public no-argument constructor works here; Fabric Loader also accepts
					// Class::member references.
					Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
					switch (key) {
						case "main" -> ((ModInitializer) entrypoint).onInitialize();
						case "client" -> ((ClientModInitializer) entrypoint).onInitializeClient();
						default -> ((ConfigEntryPoint) entrypoint).registerConfigLate(SODIUM);
					}
				}
		// Each call builds a fresh client after rerunning every entrypoint above, where the game
		// runs them once.
		return new class_310(width, height, guiScale);
	}

	// The slot, GUI size, both labels and the renderer's record.
	public static String frame(class_310 client) {
		RenderSystem.RECORD.clear();
		client.gui.method_71291(new GpuBufferSlice());
		class_1041 window = client.method_22683();
		int slot = client.field_1690.method_42474().method_41753();
		return "slot " + slot + ", gui " + window.method_4486() + "x" + window.method_4502() + ", options " + client.field_1690.method_42474().label()
				+ ", sodium " + SODIUM.guiScaleLabel(slot) + ": " + String.join(" | ", RenderSystem.RECORD);
	}
}
