// Stand-in for the game's Camera: what fluid, if any, the camera is in.
package net.minecraft.client;

import net.minecraft.world.level.material.FogType;

public class Camera {
	private final FogType fluidInCamera;

	public Camera(FogType fluidInCamera) {
		this.fluidInCamera = fluidInCamera;
	}

	public FogType getFluidInCamera() {
		return fluidInCamera;
	}
}
