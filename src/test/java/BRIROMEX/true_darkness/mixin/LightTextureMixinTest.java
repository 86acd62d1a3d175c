/*
 * Checks LightTextureMixin's two hooks through renderLightmap, with Steve's darknessLevel at 100.
 * Full darkness pulls the cell with no light to 0, while level 15 stays at 255. A higher
 * torchMultiplier brightens the mid cell while the scene's torch is near, removing the torch
 * darkens it, and level 0 leaves the plain fill. The HEAD hook asks for a rebuild only once after
 * a new torch appears nearby. Unlit campfires and held items that are not blocks add nothing. A
 * lit campfire, a held torch or a torch placed at the player's feet brighten the cell, and the
 * last two by the same amount.
 */
package BRIROMEX.true_darkness.mixin;

import static BRIROMEX.true_darkness.example.TrueDarknessExample.red;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.renderLightmap;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BRIROMEX.true_darkness.example.TrueDarknessExample;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.TorchBlock;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LightTextureMixinTest {
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void start() {
		TrueDarknessExample.start("Steve");
		type("/truedarkness darknessLevel 100 Steve");
	}

	// A frame after a tick, which always rebuilds the lightmap: the red of the cell at block light 8 and sky light 0.
	private static int midCell() throws ReflectiveOperationException {
		TrueDarknessExample.tick();
		renderLightmap();
		return red(8, 0);
	}

	private void darkNight() {
		// A new Level has no blocks, so the scene's torch at (5, 64, 0) is gone.
		mc.level = new Level();
		mc.level.setDayTime(18000);
	}

	@Test
	void lightmapDarkensAndNearbyTorchesPushBack() throws ReflectiveOperationException {
		int withTorch = midCell();
		assertEquals(0, red(0, 0));
		assertEquals(255, red(15, 0));
		type("/truedarkness torchMultiplier 300 Steve");
		assertTrue(midCell() > withTorch);
		darkNight();
		assertTrue(midCell() < withTorch);
		type("/truedarkness darknessLevel 0 Steve");
		// 154, the plain fill value for block light 8 and sky light 0.
		assertEquals(40 + 215 * 8 / 15, midCell());
	}

	@Test
	void rebuildIsAskedOnlyWhenNearbyLightChanges() throws ReflectiveOperationException {
		// Consumes whatever rebuild is pending from start, so the next call shows the hook's own
		// answer.
		renderLightmap();
		assertFalse(renderLightmap());
		mc.level.setBlockAndUpdate(new BlockPos(1, 64, 0), new TorchBlock().defaultBlockState());
		assertTrue(renderLightmap());
		assertFalse(renderLightmap());
	}

	@Test
	void onlyLitCampfiresAndHeldBlockLightsCount() throws ReflectiveOperationException {
		darkNight();
		int dark = midCell();
		BlockPos beside = new BlockPos(1, 64, 0);
		mc.level.setBlockAndUpdate(beside, new CampfireBlock().defaultBlockState().setValue(CampfireBlock.LIT, false));
		assertEquals(dark, midCell());
		mc.level.setBlockAndUpdate(beside, new CampfireBlock().defaultBlockState());
		assertTrue(midCell() > dark);
		darkNight();
		mc.player.mainHandItem = new ItemStack(new Item());
		assertEquals(dark, midCell());
		mc.player.offhandItem = new ItemStack(new BlockItem(new TorchBlock()));
		int held = midCell();
		assertTrue(held > dark);
		mc.player.offhandItem = ItemStack.EMPTY;
		mc.level.setBlockAndUpdate(mc.player.blockPosition(), new TorchBlock().defaultBlockState());
		assertEquals(held, midCell());
	}
}
