/*
 * After each class_315 constructor returns, replaces the guiScale option's label function with one
 * built on GuiScaleRemap.label. It tries the OptionInstanceAccessor setter first, and only if that
 * throws does it write a Function-typed field found by reflection. Failures in either attempt are
 * logged and swallowed, so the original label just stays.
 */
package com.evraria.putter.mixin;

import com.evraria.putter.Jsputer_GUI_mod;
import com.evraria.putter.duck.GuiScaleRemap;

import java.lang.reflect.Field;
import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_315;
import net.minecraft.class_7172;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the {@code guiScale} option's label function so the widget
 * label shows the effective scale (2.5, 3, …) rather than the raw slot value.
 */
@Mixin(class_315.class)
public abstract class OptionsMixin {
    private static final Logger JSPUTER_LOG = LoggerFactory.getLogger(Jsputer_GUI_mod.MOD_ID);

    @Inject(method = "<init>", at = @At("RETURN"), require = 1)
    private void jsputer$installGuiScaleLabel(CallbackInfo ci) {
        class_315 options = (class_315) (Object) this;
        class_7172<Integer> guiScale = options.method_42474();

        // Null or 0 shows the translated auto key. Other slots show the remapped number as literal
        // text, e.g. 3 → 2.5, 4 → 3, 5 → 4.
        Function<Integer, class_2561> wrapped = value -> {
            if (value == null || value == 0)
                return class_2561.method_43471("options.guiScale.auto");
            return class_2561.method_43470(GuiScaleRemap.label(value));
        };

        // Primary path: the accessor applied by the mixin processor.
        boolean ok = false;
        // Catching Throwable means a ClassCastException from an unapplied accessor, or a linkage
        // error, leaves ok false and moves on to reflection.
        try {
            ((OptionInstanceAccessor<Integer>) (Object) guiScale).jsputer$setToString(wrapped);
            ok = true;
            JSPUTER_LOG.info("jsputer: guiScale label installed via accessor");
        } catch (Throwable t) {
            JSPUTER_LOG.warn("jsputer: accessor swap failed ({}); trying reflection", t.toString());
        }

        // Fallback: reflect on the first field of type Function.
        if (!ok) {
            try {
                // Walks from the runtime class up to, but not including, Object, and takes the
                // first Function field that getDeclaredFields lists. If none exists, the
                // NoSuchFieldException lands in the catch below.
                Field f = findToStringField(guiScale.getClass());
                f.setAccessible(true);
                f.set(guiScale, wrapped);
                JSPUTER_LOG.info("jsputer: guiScale label installed via reflection field={}", f.getName());
            } catch (Throwable t) {
                JSPUTER_LOG.error("jsputer: reflection swap ALSO failed", t);
            }
        }
    }

    private static Field findToStringField(Class<?> cls) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == Function.class)
                    return f;
            }
        }
        throw new NoSuchFieldException("No Function field on " + cls.getName());
    }
}
