// Stand-in for Mixin's @ModifyVariable.
package org.spongepowered.asm.mixin.injection;

public @interface ModifyVariable {
	String[] method();
	At at();
	int ordinal() default -1;
	int require() default -1;
}
