/*
 * Pushes the server's darkness settings to clients. On login, a player receives every current
 * value. On each server tick, each setting is compared with the copy last broadcast, and only
 * changed ones are sent to all players. The integer copies start at -1, so the first tick
 * broadcasts every integer setting unless it is itself -1. lastSynchronized starts false, so a
 * false synchronized flag is not broadcast until it changes, and players get it only through login
 * sync.
 */
package BRIROMEX.true_darkness.events;

import BRIROMEX.true_darkness.TrueDarkness;
import BRIROMEX.true_darkness.server.TrueDarknessSettings;

import java.util.Collections;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = TrueDarkness.MODID)
public class TrueDarknessEvents {

	@SubscribeEvent
	public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		// Only a ServerPlayer can be sent payloads, so other player entities are skipped.
		if (event.getEntity() instanceof ServerPlayer player) {
			syncAllToPlayer(player);
		}
	}

	/**
	 * These static copies persist for the life of the loaded class, so on a server in the same JVM
	 * a new world with matching values triggers no tick broadcast and relies on login sync.
	 */
	private static boolean lastSynchronized = false;
	private static int lastDarknessLevel = -1;
	private static int lastLanternMultiplier = -1;
	private static int lastTorchMultiplier = -1;
	private static int lastCampfireMultiplier = -1;
	private static int lastLavaMultiplier = -1;

	// Broadcasts each setting to all players whenever it differs from the last sent value
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		if (event.getServer() == null) return;

		// Each block records the new value before broadcasting, so a change is sent once and not
		// repeated on later ticks.
		if (TrueDarknessSettings.synchronizedSettings != lastSynchronized) {
			lastSynchronized = TrueDarknessSettings.synchronizedSettings;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "synchronized", lastSynchronized ? 1 : 0);
		}

		if (TrueDarknessSettings.darknessLevel != lastDarknessLevel) {
			lastDarknessLevel = TrueDarknessSettings.darknessLevel;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "darknessLevel", lastDarknessLevel);
		}

		if (TrueDarknessSettings.lanternMultiplier != lastLanternMultiplier) {
			lastLanternMultiplier = TrueDarknessSettings.lanternMultiplier;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "lanternMultiplier", lastLanternMultiplier);
		}

		if (TrueDarknessSettings.torchMultiplier != lastTorchMultiplier) {
			lastTorchMultiplier = TrueDarknessSettings.torchMultiplier;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "torchMultiplier", lastTorchMultiplier);
		}

		if (TrueDarknessSettings.campfireMultiplier != lastCampfireMultiplier) {
			lastCampfireMultiplier = TrueDarknessSettings.campfireMultiplier;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "campfireMultiplier", lastCampfireMultiplier);
		}

		if (TrueDarknessSettings.lavaMultiplier != lastLavaMultiplier) {
			lastLavaMultiplier = TrueDarknessSettings.lavaMultiplier;
			TrueDarknessSettings.syncCommandToAll(event.getServer(), "lavaMultiplier", lastLavaMultiplier);
		}
	}

	/**
	 * Each setting is sent in its own one-player call, so a login produces six separate sends,
	 * starting with the synchronized flag encoded as 1 or 0.
	 */
	private static void syncAllToPlayer(ServerPlayer player) {
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "synchronized", TrueDarknessSettings.synchronizedSettings ? 1 : 0);
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "darknessLevel", TrueDarknessSettings.darknessLevel);
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "lanternMultiplier", TrueDarknessSettings.lanternMultiplier);
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "torchMultiplier", TrueDarknessSettings.torchMultiplier);
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "campfireMultiplier", TrueDarknessSettings.campfireMultiplier);
		TrueDarknessSettings.syncCommandToPlayers(Collections.singletonList(player), "lavaMultiplier", TrueDarknessSettings.lavaMultiplier);
	}
}
