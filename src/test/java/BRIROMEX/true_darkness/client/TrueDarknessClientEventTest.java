/*
 * Checks the fog handlers in TrueDarknessClientEvent through the events that TrueDarknessExample
 * posts. Before each test, Steve's own darknessLevel is set to 100. At the night time that scene
 * sets, the fog's blue drops to 0. By day the blue comes back, but with no sky light at the eyes
 * the fog still darkens. Fog distance is pulled in from 176 and 192 to 2 and 24. Spectators,
 * water, level 0 and a missing world leave both colour and distance at their inputs.
 */
package BRIROMEX.true_darkness.client;

import static BRIROMEX.true_darkness.example.TrueDarknessExample.fogColor;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.fogDistance;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.type;
import static org.junit.jupiter.api.Assertions.assertEquals;

import BRIROMEX.true_darkness.example.TrueDarknessExample;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.material.FogType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrueDarknessClientEventTest {
	private final Minecraft mc = Minecraft.getInstance();

	@BeforeEach
	void start() {
		TrueDarknessExample.start("Steve");
		type("/truedarkness darknessLevel 100 Steve");
	}

	@Test
	void fogColourDarkensByNightAndInCaves() {
		assertEquals(0.0f, fogColor(FogType.NONE).getBlue());
		mc.level.setDayTime(6000);
		assertEquals(1.0f, fogColor(FogType.NONE).getBlue());
		// Sky light 0 at the eye block; the expected 0.6 equals the input blue of 1.0 times 1 - 40
		// / 100.
		mc.level.skyLight.put(BlockPos.containing(mc.player.getX(), mc.player.getEyeY(), mc.player.getZ()), 0);
		type("/truedarkness darknessLevel 40 Steve");
		assertEquals(0.6f, fogColor(FogType.NONE).getBlue(), 1e-6);
	}

	@Test
	void fogDistanceIsPulledIn() {
		assertEquals(24.0f, fogDistance(FogType.NONE).getFarPlaneDistance());
		assertEquals(2.0f, fogDistance(FogType.NONE).getNearPlaneDistance());
	}

	@Test
	void dayFactorFollowsDuskAndDawn() {
		assertEquals(1.0f, TrueDarknessClientEvent.getDayFactor(6000));
		assertEquals(0.5f, TrueDarknessClientEvent.getDayFactor(12900));
		assertEquals(0.0f, TrueDarknessClientEvent.getDayFactor(18000));
		assertEquals(0.5f, TrueDarknessClientEvent.getDayFactor(23100));
		// -6000 lies 24000 before 18000 and gives the same 0.
		assertEquals(0.0f, TrueDarknessClientEvent.getDayFactor(-6000));
	}

	@Test
	void fogIsLeftAloneForSpectatorsWithoutWorldInWaterOrAtLevelZero() {
		mc.player.spectator = true;
		assertUntouched(FogType.NONE);
		mc.player.spectator = false;
		assertUntouched(FogType.WATER);
		type("/truedarkness darknessLevel 0 Steve");
		assertUntouched(FogType.NONE);
		type("/truedarkness darknessLevel 100 Steve");
		// Left null safely, because the next start builds a new Level in scene.
		mc.level = null;
		assertUntouched(FogType.NONE);
	}

	private static void assertUntouched(FogType fluid) {
		assertEquals(0.5f, fogColor(fluid).getRed());
		assertEquals(192.0f, fogDistance(fluid).getFarPlaneDistance());
	}
}
