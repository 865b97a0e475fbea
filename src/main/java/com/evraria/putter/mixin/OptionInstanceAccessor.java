package com.evraria.putter.mixin;

import java.util.function.Function;

import net.minecraft.class_2561;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Setter for the option's label function, used to replace the guiScale
 * widget's label.
 */
@Mixin(class_7172.class)
public interface OptionInstanceAccessor<T> {
    @Accessor("field_37864")
    @Mutable
    void jsputer$setToString(Function<T, class_2561> toString);
}
