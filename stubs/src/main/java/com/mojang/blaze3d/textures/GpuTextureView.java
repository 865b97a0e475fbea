// Stand-in for Blaze3D's texture view.
package com.mojang.blaze3d.textures;

public abstract class GpuTextureView {}
