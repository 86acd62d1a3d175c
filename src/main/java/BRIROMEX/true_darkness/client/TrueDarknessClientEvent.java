/*
 * Darkens the client's fog. Both fog handlers return early when no world or player is loaded, when
 * the synced darknessLevel is zero or less, or when the player is a spectator, and act only when
 * the camera is not inside a fluid. They share getEffectiveDarkness, which scales the stronger of
 * night and missing sky light by darknessLevel / 100. Fog colour is blended toward black and the
 * fog planes are pulled toward 2 and 24 blocks. getDayFactor is public because the lightmap mixin
 * also uses it.
 */
package BRIROMEX.true_darkness.client;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.client.data.ClientGameRuleData;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.material.FogType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;

@EventBusSubscriber(modid = TrueDarkness.MODID, value = Dist.CLIENT)
public class TrueDarknessClientEvent {

	@SubscribeEvent
	public static void onComputeFogColor(ViewportEvent.ComputeFogColor event){
		Minecraft mc = Minecraft.getInstance();
		if(mc.level == null || mc.player == null) return;

		int darknessLevel = ClientGameRuleData.darknessLevel;
		if (darknessLevel <= 0 || mc.player.isSpectator()) return;

		if (event.getCamera().getFluidInCamera() == FogType.NONE){
			float effectiveDarkness = getEffectiveDarkness(mc, darknessLevel);

			// The 0.01 cutoff skips colour blending when there is almost no darkness; the fog
			// distances below use a higher 0.1 cutoff.
			if (effectiveDarkness > 0.01f){
				event.setRed(Mth.lerp(effectiveDarkness, event.getRed(), 0.0f));
				event.setGreen(Mth.lerp(effectiveDarkness, event.getGreen(), 0.0f));
				event.setBlue(Mth.lerp(effectiveDarkness, event.getBlue(), 0.0f));
			}
		}
	}

	@SubscribeEvent
	public static void onRenderFog(ViewportEvent.RenderFog event){
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null || mc.player == null) return;

		int darknessLevel = ClientGameRuleData.darknessLevel;
		if (darknessLevel <= 0 || mc.player.isSpectator()) return;

		if (event.getCamera().getFluidInCamera() == FogType.NONE){
			float effectiveDarkness = getEffectiveDarkness(mc, darknessLevel);

			if (effectiveDarkness > 0.1f){
				float currentFar = event.getFarPlaneDistance();
				// Lerp moves the far plane toward 24 blocks; with darkness 0.8 and a far plane of
				// 192, the target is 192 + 0.8 * (24 - 192) = 57.6.
				float targetFar = Mth.lerp(effectiveDarkness, currentFar, 24.0f);
				float targetNear = Mth.lerp(effectiveDarkness, event.getNearPlaneDistance(), 2.0f);

				// Math.min means these can only pull fog closer, leaving a vanilla distance that
				// is already nearer untouched.
				event.setNearPlaneDistance(Math.min(event.getNearPlaneDistance(), targetNear));
				event.setFarPlaneDistance(Math.min(currentFar, targetFar));
			}
		}
	}

	// Darkness is the stronger of night-time darkness and lack of sky light at the eyes
	private static float getEffectiveDarkness(Minecraft minecraft, int darknessLevel) {
		float darknessPercent = Mth.clamp(darknessLevel / 100.0f, 0, 1);

		long dayTime = minecraft.level.getDayTime();
		float dayFactor = getDayFactor(dayTime);
		float nightDarkness = (1.0f - dayFactor) * darknessPercent;

		BlockPos pos = BlockPos.containing(minecraft.player.getX(), minecraft.player.getEyeY(), minecraft.player.getZ());
		int skyLight = minecraft.level.getBrightness(LightLayer.SKY, pos);
		// Sky light runs 0 to 15; with sky light 0 and darknessLevel 80 caveDarkness is 0.8, while
		// full sky light gives 0.
		float caveDarkness = ((15 - skyLight) / 15.0f) * darknessPercent;

		return Math.max(nightDarkness, caveDarkness);
	}

	// 1 during the day, 0 at night, with linear dusk and dawn transitions
	public static float getDayFactor(long dayTime) {
		long time = dayTime % 24000L;

		if (time >= 0 && time < 12000L) return 1.0f;
		// Dusk fades linearly over 1800 ticks, e.g. time 12900 gives 1 - 900 / 1800 = 0.5; dawn
		// mirrors this from 22200, and the 13800 to 22200 stretch falls through to 0.
		if (time >= 12000L && time < 13800L) return 1.0f - ((time - 12000L) / 1800.0f);
		if (time >= 22200L && time < 24000L) return ((time - 22200L) / 1800.0f);

		return 0.0f;
	}
}
