package com.evraria.putter.mixin;

import com.evraria.putter.duck.GuiScaleRemap;
import com.evraria.putter.duck.WindowAccessor;

import net.minecraft.class_1041;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Remaps the divisor in the window's scale-factor calculation and captures
 * it so {@link com.evraria.putter.mixin.GuiRendererMixin} can pick up the
 * same value instead of re-computing it.
 */
@Mixin(class_1041.class)
public abstract class GuiScaleMixin implements WindowAccessor {

    @Unique
    private double jsputer$fractionalScale = 1.0;

    // Remap divisor, and capture it for GuiRendererMixin.
    @ModifyVariable(method = "method_15997",
            at = @At(value = "STORE"),
            ordinal = 0,
            require = 1)
    private double jsputer$remapDivisor(double original) {
        // Rounds back to the integer slot remap expects: 3.0 becomes 3, which yields 2.5.
        int stored = (int) Math.round(original);
        double effective = GuiScaleRemap.remap(stored);
        // Cached on every calculation so the renderer reads the divisor the window just used.
        jsputer$fractionalScale = effective;
        return effective;
    }

    @Override
    @Unique
    public double jsputer$getFractionalScale() {
        return jsputer$fractionalScale;
    }

}
