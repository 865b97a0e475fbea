package com.evraria.putter.render;

import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.OptionalInt;

import net.minecraft.class_1041;
import net.minecraft.class_10799;
import net.minecraft.class_276;
import net.minecraft.class_6367;

/**
 * Offscreen render target sized at {@code ceil(fractionalScale) × guiScaledW},
 * {@code ceil(fractionalScale) × guiScaledH} and a helper that blits its
 * contents back to the main framebuffer bilinearly.
 *
 * <p>Lifecycle:
 * <ul>
 *   <li>{@link #acquire} creates or resizes the target and clears it.</li>
 *   <li>The GUI render pass is redirected to this target while active.</li>
 *   <li>{@link #blitAndRelease} blits the target to the main framebuffer
 *       and deactivates it.</li>
 * </ul>
 */
public final class HudUpscaleBuffer {
	private static class_6367 target;
	private static int lastIntScale = -1;
	private static int lastFbW = -1, lastFbH = -1;
	private static boolean active = false;

	private HudUpscaleBuffer() {}

	/** True iff fractional scaling should route through the offscreen target. */
	public static boolean shouldUpscale(double fractionalScale) {
		// Only upscale when the divisor is actually non-integer.
		double ceil = Math.ceil(fractionalScale);
		// The 1e-4 margin keeps values just under an integer, like 2.99999, from counting as
		// fractional; 2.5 passes since 3 > 2.5001.
		return ceil > fractionalScale + 1e-4;
	}

	/** The integer overscale we sample at — {@code ceil(fractionalScale)}, at least 1. */
	public static int integerOverscale(double fractionalScale) {
		// Auto (0) would give ceil 0; the clamp keeps the target at least one pixel per GUI unit.
		return Math.max(1, (int) Math.ceil(fractionalScale));
	}

	public static class_276 acquire(class_1041 window, double fractionalScale) {
		// Creating, resizing and clearing the target below must happen on the render thread.
		RenderSystem.assertOnRenderThread();
		int intScale = integerOverscale(fractionalScale);
		int fbW = window.method_4489(), fbH = window.method_4506();
		// Offscreen target dims: gui-scaled size × intScale.
		int guiScaledW = window.method_4486();
		int guiScaledH = window.method_4502();
		// Example: 768×432 GUI units at 2.5 use intScale 3, giving a 2304×1296 target sampled down
		// to a 1920×1080 framebuffer.
		int rtW = Math.max(1, guiScaledW * intScale);
		int rtH = Math.max(1, guiScaledH * intScale);

		if (target == null) {
			// Created once and reused across frames; later calls resize it instead.
			target = new class_6367("jsputer_hud_upscale", rtW, rtH, /* useDepth */ true);
			lastIntScale = intScale; lastFbW = fbW; lastFbH = fbH;
		} else if (lastIntScale != intScale || lastFbW != fbW || lastFbH != fbH
				|| target.field_1482 != rtW || target.field_1481 != rtH) {
			// Resizes when the overscale, framebuffer size or target size no longer match.
			target.method_1234(rtW, rtH);
			lastIntScale = intScale; lastFbW = fbW; lastFbH = fbH;
		}

		// Clear to transparent so the blit only covers pixels the HUD drew.
		if (target.method_30277() != null)
			RenderSystem.getDevice().createCommandEncoder()
					.clearColorTexture(target.method_30277(), 0);
		// Stays true until blitAndRelease, so the render-target redirect and scissor use this
		// target in between.
		active = true;
		return target;
	}

	public static boolean isActive() { return active; }
	public static int integerScale() { return lastIntScale; }
	public static class_6367 getTarget() { return target; }

	/** Blit the offscreen target onto the main framebuffer and deactivate. */
	public static void blitAndRelease(class_276 mainTarget) {
		// A second call, or one without acquire, does nothing.
		if (!active || target == null)
			return;
		// Cleared before the texture checks, so a missing texture still deactivates without
		// blitting.
		active = false;

		GpuTextureView mainColor = mainTarget.method_71639();
		GpuTextureView srcColor = target.method_71639();
		if (mainColor == null || srcColor == null)
			return;

		RenderSystem.assertOnRenderThread();
		try (RenderPass pass = RenderSystem.getDevice()
				.createCommandEncoder()
				.createRenderPass(() -> "jsputer hud upscale blit", mainColor, OptionalInt.empty())) {
			pass.setPipeline(class_10799.field_56840);
			RenderSystem.bindDefaultUniforms(pass);
			// LINEAR filtering for the downscale from the overscaled target.
			pass.bindTexture("InSampler", srcColor,
					RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR));
			pass.draw(0, 3);
		}
	}
}
