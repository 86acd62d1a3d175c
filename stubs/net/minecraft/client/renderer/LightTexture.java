// Stand-in for the game's LightTexture, LightTextureMixin's target; the example runs its update with the mixin's hooks.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.platform.NativeImage;

public class LightTexture {
	private final NativeImage lightPixels = new NativeImage(16, 16, false);
	private boolean updateLightTexture;

	public void updateLightTexture(float partialTicks) {
	}
}
