// Stand-in for Blaze3D's GPU device.
package com.mojang.blaze3d.systems;

public interface GpuDevice {
	CommandEncoder createCommandEncoder();
}
