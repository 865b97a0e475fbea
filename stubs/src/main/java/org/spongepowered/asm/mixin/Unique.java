// Stand-in for Mixin's @Unique.
package org.spongepowered.asm.mixin;

public @interface Unique {}
