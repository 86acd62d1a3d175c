/*
 * Checks how /gamerule darknessLevel reaches players. While darknessSynchronized is off, the
 * typing player gets a darknessLevelNotSynced payload at once, and the next tick sends
 * darknessLevel to everyone. Once darknessSynchronized is on, every player gets
 * darknessLevelSynced immediately. A refused value sends nothing, and so does a command typed by
 * the server, though that one still sets the rule.
 */
package BRIROMEX.true_darkness.server;

import static BRIROMEX.true_darkness.example.TrueDarknessExample.server;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BRIROMEX.true_darkness.client.data.ClientGameRuleData;
import BRIROMEX.true_darkness.example.TrueDarknessExample;
import BRIROMEX.true_darkness.network.CPGameRuleSync;
import java.util.List;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrueDarknessGameRulesTest {
	private ServerPlayer steve, alex;

	@BeforeEach
	void start() {
		TrueDarknessExample.start("Steve", "Alex");
		steve = server.getPlayerList().getPlayers().get(0);
		alex = server.getPlayerList().getPlayers().get(1);
		clear();
	}

	private void clear() {
		steve.received.clear();
		alex.received.clear();
	}

	@Test
	void levelReachesTheTypingPlayerUnlessSynchronized() {
		type("/gamerule darknessLevel 30");
		assertEquals(List.of(new CPGameRuleSync("darknessLevelNotSynced", 30)), steve.received);
		assertEquals(List.of(), alex.received);
		assertEquals(30, ClientGameRuleData.darknessLevel);
		clear();
		// Alex gets the level only here, on the tick after the command.
		server.tickServer();
		assertEquals(List.of(new CPGameRuleSync("darknessLevel", 30)), alex.received);
		assertEquals(alex.received, steve.received);
		type("/gamerule darknessSynchronized true");
		assertTrue(ClientGameRuleData.darknessSynchronized);
		clear();
		type("/gamerule darknessLevel 40");
		assertEquals(List.of(new CPGameRuleSync("darknessLevelSynced", 40)), alex.received);
		assertEquals(alex.received, steve.received);
	}

	@Test
	void refusedOrServerTypedLevelSendsNothing() {
		assertTrue(type("/gamerule darknessLevel 101").get(0).startsWith("Error"));
		// The server's own source has no player entity; the rule changes, but no payload goes out.
		server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), "/gamerule darknessLevel 40");
		assertEquals(40, server.getGameRules().getInt(TrueDarknessGameRules.DARKNESS_LEVEL));
		assertEquals(List.of(), steve.received);
		assertEquals(List.of(), alex.received);
	}
}
