// Stand-in for Blaze3D's texture.
package com.mojang.blaze3d.textures;

public abstract class GpuTexture {}
