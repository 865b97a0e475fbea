// Stand-in for Blaze3D's sampler.
package net.minecraft;

public abstract class class_12137 {}
