// Stand-in for Blaze3D's texture filter.
package com.mojang.blaze3d.textures;

public enum FilterMode { NEAREST, LINEAR }
