/*
 * Rescales the vanilla lightmap's 16x16 pixel grid after vanilla fills it and before it is
 * uploaded, pushing cells toward black by the synced darknessLevel while exempting block light. A
 * proximity factor comes from held light-emitting block items and from lanterns, torches, lit
 * campfires and lava near the player, and it enlarges that exemption. The HEAD hook recomputes
 * this factor on every update call and forces a rebuild when it moves by more than 0.02. Radii are
 * fixed constants here, while per-source strengths are ClientGameRuleData percentages.
 */
package BRIROMEX.true_darkness.mixin;

import BRIROMEX.true_darkness.client.TrueDarknessClientEvent;
import BRIROMEX.true_darkness.client.data.ClientGameRuleData;

import com.mojang.blaze3d.platform.NativeImage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.LanternBlock;
import net.minecraft.world.level.block.LavaCauldronBlock;
import net.minecraft.world.level.block.TorchBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LightTexture.class)
public abstract class LightTextureMixin {

	@Shadow
	@Final
	private NativeImage lightPixels;

	@Shadow private boolean updateLightTexture;

	/**
	 * Starts at -1 so the first call, where proximity is at least 0, always forces a rebuild.
	 */
	@Unique
	private float trueDarkness$lastProximity = -1f;

	@Unique
	private static final float LANTERN_RADIUS = 15.0f;

	@Unique
	private static final float TORCH_RADIUS = 10.0f;

	@Unique
	private static final float CAMPFIRE_RADIUS = 12.0f;

	@Unique
	private static final float LAVA_RADIUS = 8.0f;

	/**
	 * The largest radius, 15, rounded up; the scan then spans -15 to 15 on x and z.
	 */
	@Unique
	private static final int MAX_SEARCH_RADIUS = (int) Math.ceil(Math.max(Math.max(LANTERN_RADIUS, TORCH_RADIUS), Math.max(CAMPFIRE_RADIUS, LAVA_RADIUS)));

	// Forces a lightmap rebuild when nearby light sources change noticeably
	@Inject(method = "updateLightTexture", at = @At("HEAD"))
	private void trueDarkness$checkDynamicUpdates(float partialTicks, CallbackInfo ci) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.player == null || mc.level == null) return;

		float proximity = trueDarkness$getProximityFactor(mc);
		if (Math.abs(proximity - trueDarkness$lastProximity) > 0.02f) {
			trueDarkness$lastProximity = proximity;
			// Sets the shadowed vanilla flag that updateLightTexture checks, so this same call
			// rebuilds the lightmap.
			this.updateLightTexture = true;
		}
	}

	// Darkens the lightmap pixels right before they are uploaded to the GPU
	@Inject(method = "updateLightTexture", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/texture/DynamicTexture;upload()V"))
	private void trueDarkness$modifyLightmap(float partialTicks, CallbackInfo ci) {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null || mc.player == null) return;

		int darknessLevel = ClientGameRuleData.darknessLevel;
		if (darknessLevel <= 0) return;

		float baseDarknessPercent = Mth.clamp(darknessLevel / 100.0f, 0.0f, 1.0f);
		float proximityFactor = trueDarkness$getProximityFactor(mc);

		long dayTime = mc.level.getDayTime();
		float dayFactor = TrueDarknessClientEvent.getDayFactor(dayTime);

		// Rows are sky light and columns block light, matching getPixelRGBA(block, sky).
		for (int sky = 0; sky < 16; sky++) {
			for (int block = 0; block < 16; block++) {

				// Pixels are packed ABGR, with red in the lowest byte.
				int abgr = this.lightPixels.getPixelRGBA(block, sky);
				int alpha = (abgr >> 24) & 0xFF;
				int origB = (abgr >> 16) & 0xFF;
				int origG = (abgr >> 8) & 0xFF;
				int origR = abgr & 0xFF;

				float blockLight = block / 15.0f;
				// Scaling by dayFactor makes sky light count as dark at night.
				float skyLight = (sky / 15.0f) * dayFactor;
				float totalLight = Math.max(blockLight, skyLight);

				float targetDarkFactor;
				// Cells with almost no light target pure black.
				if (block <= 2 && skyLight <= 0.1f) {
					targetDarkFactor = 0.0f;
				} else if (totalLight <= 0.15f) {
					targetDarkFactor = 0.0f;
				} else {
					// The fifth power darkens mid light hard: 0.5 gives about 0.031, 0.8 about
					// 0.328, and 1 stays 1.
					targetDarkFactor = (float) Math.pow(totalLight, 5.0);
				}

				// Ranges from 1 with no nearby light to 1.8 at full proximity.
				float lightPowerBoost = 1.0f + (proximityFactor * 0.8f);

				float blockExemption = (float) Math.pow(blockLight, 1.2) * lightPowerBoost;

				// With darknessLevel 80, block 0 gives 0.8; block 15 with no proximity gives 0.8 -
				// 1, clamped to 0, leaving the pixel unchanged; block 8 gives about 0.8 - 0.47 =
				// 0.33.
				float finalDarkness = Mth.clamp(baseDarknessPercent - blockExemption, 0.0f, 1.0f);
				// Equals 1 + finalDarkness * (targetDarkFactor - 1): darkness 0 keeps the pixel,
				// and 1 applies the full target.
				float finalFactor = Mth.lerp(finalDarkness, 1.0f, targetDarkFactor);

				// finalFactor lies in 0 to 1, so channels stay within 0 to 255 and are truncated.
				int r = (int) (origR * finalFactor);
				int g = (int) (origG * finalFactor);
				int b = (int) (origB * finalFactor);

				int newAbgr = (alpha << 24) | (b << 16) | (g << 8) | r;
				this.lightPixels.setPixelRGBA(block, sky, newAbgr);
			}
		}
	}

	@Unique
	private float trueDarkness$getProximityFactor(Minecraft mc) {
		// The held-item factor ignores distance, so holding a torch counts as standing at one.
		if (mc.player == null || mc.level == null) return 0.0f;
		float maxProximityFactor = 0.0f;

		float heldFactor = Math.max(
				trueDarkness$getHeldItemFactor(mc.player.getMainHandItem()),
				trueDarkness$getHeldItemFactor(mc.player.getOffhandItem())
		);
		if (heldFactor > maxProximityFactor) {
			maxProximityFactor = heldFactor;
		}

		BlockPos playerPos = mc.player.blockPosition();
		BlockPos.MutableBlockPos mutable = new BlockPos.MutableBlockPos();

		for (int x = -MAX_SEARCH_RADIUS; x <= MAX_SEARCH_RADIUS; x++) {
			// Only 3 blocks up and down are scanned, so each call checks 31 * 7 * 31 = 6727 block
			// states.
			for (int y = -3; y <= 3; y++) {
				for (int z = -MAX_SEARCH_RADIUS; z <= MAX_SEARCH_RADIUS; z++) {
					mutable.set(playerPos.getX() + x, playerPos.getY() + y, playerPos.getZ() + z);

					BlockState state = mc.level.getBlockState(mutable);
					float lightRadius = trueDarkness$getLightRadius(state);
					if (lightRadius <= 0) continue;

					int lightLevel = state.getLightEmission();
					// Sources matched by type but emitting no light, such as an unlit variant, add
					// nothing.
					if (lightLevel <= 0) continue;

					float lightLevelMultiplier = lightLevel / 15.0f;
					float lightStrength = trueDarkness$getLightStrength(state);

					double distSq = playerPos.distSqr(mutable);
					// The strict comparison means a source exactly at its radius contributes
					// nothing.
					if (distSq < (lightRadius * lightRadius)) {
						float distance = (float) Math.sqrt(distSq);
						float norm = Mth.clamp(1.0f - (distance / lightRadius), 0.0f, 1.0f);
						// Quadratic falloff: a torch at distance 5 with emission 14 and multiplier
						// 100 gives norm 0.5 and 0.25 * 1 * 14 / 15 ≈ 0.233.
						float factor = Mth.clamp((norm * norm) * lightStrength * lightLevelMultiplier, 0.0f, 1.0f);

						if (factor > maxProximityFactor) {
							maxProximityFactor = factor;
						}
					}
				}
			}
		}

		return maxProximityFactor;
	}

	@Unique
	private float trueDarkness$getHeldItemFactor(ItemStack stack) {
		if (stack.isEmpty()) return 0.0f;
		if (!(stack.getItem() instanceof BlockItem blockItem)) return 0.0f;

		BlockState defaultState = blockItem.getBlock().defaultBlockState();
		float lightRadius = trueDarkness$getLightRadius(defaultState);

		if (lightRadius <= 0) return 0.0f;

		int lightLevel = defaultState.getLightEmission();
		// A held source whose default state emits nothing is treated as full brightness 15.
		if (lightLevel <= 0) lightLevel = 15;

		float lightLevelMultiplier = lightLevel / 15.0f;
		float lightStrength = trueDarkness$getLightStrength(defaultState);

		return Mth.clamp(lightStrength * lightLevelMultiplier, 0.0f, 1.0f);
	}

	@Unique
	private float trueDarkness$getLightRadius(BlockState state) {
		Block block = state.getBlock();
		if (block instanceof LanternBlock) return LANTERN_RADIUS;
		if (block instanceof TorchBlock) return TORCH_RADIUS;
		if (block instanceof CampfireBlock) {
			// A state without a LIT property counts as lit; an unlit campfire falls through to the
			// lava check and then returns 0.
			if (!state.hasProperty(CampfireBlock.LIT) || state.getValue(CampfireBlock.LIT)) return CAMPFIRE_RADIUS;
		}
		// Matching by fluid state catches both source and flowing lava, as well as the lava
		// cauldron block.
		if (state.getFluidState().is(FluidTags.LAVA) || block instanceof LavaCauldronBlock) {
			return LAVA_RADIUS;

		}
		return 0.0f;
	}

	@Unique
	private float trueDarkness$getLightStrength(BlockState state) {
		Block block = state.getBlock();
		if (block instanceof LanternBlock) return ClientGameRuleData.lanternMultiplier / 100.0f;
		if (block instanceof TorchBlock) return ClientGameRuleData.torchMultiplier / 100.0f;
		if (block instanceof CampfireBlock) {
			// This mirrors getLightRadius's order, so a block has a strength only where it has a
			// radius; a multiplier of 150 becomes 1.5, which the callers clamp to 1.
			if (!state.hasProperty(CampfireBlock.LIT) || state.getValue(CampfireBlock.LIT)) return ClientGameRuleData.campfireMultiplier / 100.0f;
		}
		if (state.getFluidState().is(FluidTags.LAVA) || block instanceof LavaCauldronBlock) {
			return ClientGameRuleData.lavaMultiplier / 100.0f;
		}
		return 0.0f;
	}
}
