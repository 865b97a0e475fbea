// Stand-in for Mixin's @Redirect.
package org.spongepowered.asm.mixin.injection;

public @interface Redirect {
	String[] method();
	At at();
	int require() default -1;
}
