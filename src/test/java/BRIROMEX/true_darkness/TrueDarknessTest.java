/*
 * Checks the server side of the mod after start. The two payload types must be registered as
 * clientbound and the truedarkness command must exist. The game rules must begin with
 * darknessSynchronized off and darknessLevel at 80. A player joining later receives one
 * CPGameRuleSync carrying the rule level and six SPCommandSync payloads, one for each setting. A
 * command's change goes out on the next server tick and only on that tick. Every test calls start,
 * so each one begins with its own server and players.
 */
package BRIROMEX.true_darkness;

import static BRIROMEX.true_darkness.example.TrueDarknessExample.server;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BRIROMEX.true_darkness.example.TrueDarknessExample;
import BRIROMEX.true_darkness.network.CPGameRuleSync;
import BRIROMEX.true_darkness.network.SPCommandSync;
import BRIROMEX.true_darkness.server.TrueDarknessGameRules;
import BRIROMEX.true_darkness.server.TrueDarknessSettings;
import java.util.List;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class TrueDarknessTest {
	@Test
	void startRegistersPayloadsCommandAndGameRules() {
		start("Steve");
		assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(SPCommandSync.TYPE));
		assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(CPGameRuleSync.TYPE));
		assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("truedarkness"));
		assertFalse(server.getGameRules().getBoolean(TrueDarknessGameRules.DARKNESS_SYNCHRONIZED));
		assertEquals(80, server.getGameRules().getInt(TrueDarknessGameRules.DARKNESS_LEVEL));
	}

	@Test
	void joiningPlayerGetsEverySettingAndTheRuleLevel() {
		start("Steve");
		ServerPlayer bob = new ServerPlayer(server, "Bob", 0);
		server.getPlayerList().placeNewPlayer(bob);
		// Compared as sets, so the order of the payloads is not checked; the size check below
		// catches a payload sent twice, which the set would hide.
		assertEquals(Set.of(new CPGameRuleSync("darknessLevel", 80), new SPCommandSync("synchronized", 0),
				new SPCommandSync("darknessLevel", TrueDarknessSettings.darknessLevel),
				new SPCommandSync("lanternMultiplier", TrueDarknessSettings.lanternMultiplier),
				new SPCommandSync("torchMultiplier", TrueDarknessSettings.torchMultiplier),
				new SPCommandSync("campfireMultiplier", TrueDarknessSettings.campfireMultiplier),
				new SPCommandSync("lavaMultiplier", TrueDarknessSettings.lavaMultiplier)), Set.copyOf(bob.received));
		assertEquals(7, bob.received.size());
	}

	@Test
	void tickBroadcastsEachChangeOnce() {
		start("Steve", "Alex");
		ServerPlayer alex = server.getPlayerList().getPlayers().get(1);
		TrueDarknessExample.type("/truedarkness lavaMultiplier 300");
		// Clears what the command itself sent, so only the tick's broadcast is left.
		alex.received.clear();
		server.tickServer();
		assertEquals(List.of(new SPCommandSync("lavaMultiplier", 300)), alex.received);
		alex.received.clear();
		// With no further change, a second tick must send nothing.
		server.tickServer();
		assertEquals(List.of(), alex.received);
	}
}
