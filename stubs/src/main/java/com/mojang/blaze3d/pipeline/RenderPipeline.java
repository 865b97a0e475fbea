// Stand-in for Blaze3D's render pipeline.
package com.mojang.blaze3d.pipeline;

public class RenderPipeline {}
