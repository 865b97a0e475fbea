/*
 * Hooks method_71291 at three points that run in order. At HEAD, a non-integer divisor acquires
 * the offscreen buffer. The redirect then hands that buffer out in place of method_1522's target.
 * At RETURN, the buffer is blitted onto method_1522's target and deactivated. HudUpscaleBuffer's
 * static active flag links these hooks, and the projection and scissor are also replaced to match.
 */
package com.evraria.putter.mixin;

import com.evraria.putter.duck.WindowAccessor;
import com.evraria.putter.render.HudUpscaleBuffer;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.systems.RenderPass;

import net.minecraft.class_1041;
import net.minecraft.class_11228;
import net.minecraft.class_11278;
import net.minecraft.class_276;
import net.minecraft.class_310;
import net.minecraft.class_6367;
import net.minecraft.class_8030;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts the GUI render pass so that, at fractional scales, the whole GUI
 * layer gets rendered into an offscreen target at
 * {@code ceil(scale) * guiScaledW × ceil(scale) * guiScaledH}, then blitted
 * onto the main framebuffer.
 */
@Mixin(class_11228.class)
public abstract class GuiRendererMixin {

	@Inject(method = "method_71291", at = @At("HEAD"), require = 1)
	private void jsputer$acquireUpscaleBuffer(GpuBufferSlice slice, CallbackInfo ci) {
		class_1041 window = class_310.method_1551().method_22683();
		// The cast works because GuiScaleMixin adds WindowAccessor to class_1041. The value is
		// whatever the last method_15997 call stored, or 1.0 before any call.
		double fractional = ((WindowAccessor) window).jsputer$getFractionalScale();
		// Integer divisors such as 2.0 or 3.0, and 0 for auto, skip the offscreen path; 2.5 takes
		// it.
		if (HudUpscaleBuffer.shouldUpscale(fractional))
			HudUpscaleBuffer.acquire(window, fractional);
	}

	@Redirect(method = "method_71291",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_310;method_1522()Lnet/minecraft/class_276;"),
			require = 1)
	private class_276 jsputer$redirectMainRenderTarget(class_310 minecraft) {
		if (HudUpscaleBuffer.isActive()) {
			class_6367 hud = HudUpscaleBuffer.getTarget();
			// If the target is null, this falls back to method_1522's result.
			if (hud != null)
				return hud;
		}
		return minecraft.method_1522();
	}

	@Inject(method = "method_71291", at = @At("RETURN"), require = 1)
	private void jsputer$blitUpscaleBuffer(GpuBufferSlice slice, CallbackInfo ci) {
		// Skipped when HEAD did not acquire. blitAndRelease clears the flag, so each frame must
		// acquire again.
		if (HudUpscaleBuffer.isActive())
			HudUpscaleBuffer.blitAndRelease(class_310.method_1551().method_1522());
	}

	@Redirect(method = "method_71291",
			at = @At(value = "INVOKE",
					target = "Lnet/minecraft/class_11278;method_71092(FF)Lcom/mojang/blaze3d/buffers/GpuBufferSlice;"),
			require = 1)
	private GpuBufferSlice jsputer$fractionalOrthoBuffer(class_11278 buffer, float originalWidth, float originalHeight) {
		// Projection size from the framebuffer divided by the fractional scale.
		class_1041 window = class_310.method_1551().method_22683();
		double fractional = ((WindowAccessor) window).jsputer$getFractionalScale();
		// The original width and height arguments are ignored. For example, a 1920×1080
		// framebuffer at divisor 2.5 gives a 768×432 projection.
		return buffer.method_71092((float) (window.method_4489() / fractional), (float) (window.method_4506() / fractional));
	}

	// Replaces the scissor transform so it matches the frame actually rendered
	// into: the integer-scaled offscreen target when active, otherwise the
	// window framebuffer at the fractional scale.
	@Inject(method = "method_70884",
			at = @At("HEAD"),
			cancellable = true,
			require = 1)
	private void jsputer$fractionalScissor(class_8030 screenRectangle, RenderPass renderPass, CallbackInfo ci) {
		class_1041 window = class_310.method_1551().method_22683();
		double actualScale;
		int frameHeight;
		// Follows the active flag, so scissor rectangles inside the redirected pass are scaled by
		// the integer overscale and measured against the offscreen height.
		if (HudUpscaleBuffer.isActive() && HudUpscaleBuffer.getTarget() != null) {
			actualScale = HudUpscaleBuffer.integerScale();
			frameHeight = HudUpscaleBuffer.getTarget().field_1481;
		} else {
			actualScale = ((WindowAccessor) window).jsputer$getFractionalScale();
			frameHeight = window.method_4506();
		}
		double x = screenRectangle.method_49620() * actualScale;
		double bottom = screenRectangle.method_49619() * actualScale;
		double width = screenRectangle.comp_1196() * actualScale;
		double height = screenRectangle.comp_1197() * actualScale;
		// Converts to a y measured from the bottom edge. At scale 3, a method_49619 of 20 in a
		// 1296-pixel-high frame gives bottom 60 and y 1236.
		double y = frameHeight - bottom;
		// The int casts truncate toward zero, and negative sizes clamp to 0.
		renderPass.enableScissor((int) x, (int) y, Math.max(0, (int) width), Math.max(0, (int) height));
		// Cancelling skips the original method_70884 body, so only this scissor is applied.
		ci.cancel();
	}
}
