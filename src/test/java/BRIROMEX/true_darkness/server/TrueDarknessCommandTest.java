/*
 * Checks the /truedarkness command with Steve as operator and Alex at permission 0, both received
 * lists cleared after joining. With no target, a set changes TrueDarknessSettings, reaches every
 * player at once and updates ClientGameRuleData. With a target, only the targets receive the
 * change and the global value stays. Refused commands, whether for missing permission or an
 * out-of-range value, change no setting and no client value, and send nothing. Serverbound
 * payloads and unknown setting names leave the client data alone.
 */
package BRIROMEX.true_darkness.server;

import static BRIROMEX.true_darkness.example.TrueDarknessExample.clientData;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.server;
import static BRIROMEX.true_darkness.example.TrueDarknessExample.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BRIROMEX.true_darkness.client.data.ClientGameRuleData;
import BRIROMEX.true_darkness.example.TrueDarknessExample;
import BRIROMEX.true_darkness.network.SPCommandSync;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrueDarknessCommandTest {
	private ServerPlayer steve, alex;

	@BeforeEach
	void start() {
		TrueDarknessExample.start("Steve", "Alex");
		steve = server.getPlayerList().getPlayers().get(0);
		alex = server.getPlayerList().getPlayers().get(1);
		steve.received.clear();
		alex.received.clear();
	}

	@Test
	void queryReportsTheGlobalValue() {
		// With no value the command only reports the global setting, which is 50% for torches
		// after start.
		assertEquals(List.of("torchMultiplier is currently globally set to: 50%"), type("/truedarkness torchMultiplier"));
	}

	@Test
	void globalSetReachesEveryPlayerAndTheClient() {
		type("/truedarkness lanternMultiplier 200");
		assertEquals(200, TrueDarknessSettings.lanternMultiplier);
		assertEquals(List.of(new SPCommandSync("lanternMultiplier", 200)), steve.received);
		assertEquals(steve.received, alex.received);
		// The client's data changes within the same call, with no tick in between.
		assertEquals(200, ClientGameRuleData.lanternMultiplier);
	}

	@Test
	void targetedSetReachesOnlyTheTargets() {
		assertEquals(List.of("Set torchMultiplier to 250% for Alex"), type("/truedarkness torchMultiplier 250 Alex"));
		assertEquals(List.of(new SPCommandSync("torchMultiplier", 250)), alex.received);
		assertEquals(List.of(), steve.received);
		assertEquals(50, TrueDarknessSettings.torchMultiplier);
		// With @a, the feedback counts the players instead of naming them.
		assertEquals(List.of("Set torchMultiplier to 250% for 2 players"), type("/truedarkness torchMultiplier 250 @a"));
	}

	@Test
	void refusedCommandsChangeNothing() {
		String settings = TrueDarknessSettings.darknessLevel + " " + TrueDarknessSettings.torchMultiplier + " " + TrueDarknessSettings.lavaMultiplier;
		String client = clientData();
		CommandSourceStack noPermission = alex.createCommandSourceStack();
		server.getCommands().performPrefixedCommand(noPermission, "/truedarkness torchMultiplier 0");
		// Alex's source has level 0, so the command is refused and sendFailure adds the 'Error: '
		// prefix.
		assertTrue(noPermission.feedback.get(0).startsWith("Error"));
		// 100 is accepted elsewhere in the tests, so 101 is just past the upper bound; likewise
		// 300 and 301 for the lava multiplier.
		assertTrue(type("/truedarkness darknessLevel 101").get(0).startsWith("Error"));
		assertTrue(type("/truedarkness lavaMultiplier 301").get(0).startsWith("Error"));
		assertEquals(settings, TrueDarknessSettings.darknessLevel + " " + TrueDarknessSettings.torchMultiplier + " " + TrueDarknessSettings.lavaMultiplier);
		assertEquals(client, clientData());
		assertEquals(List.of(), steve.received);
		assertEquals(List.of(), alex.received);
	}

	@Test
	void serverboundPayloadsAndUnknownNamesLeaveTheClientAlone() {
		String client = clientData();
		// A payload flowing to the server must not change client data.
		new SPCommandSync("torchMultiplier", 7).handle(new PacketDistributor.Context(PacketFlow.SERVERBOUND));
		// Not one of the names that clientData prints, so updateData ignores it.
		ClientGameRuleData.updateData("torchLightMultiplier", 7);
		assertEquals(client, clientData());
	}
}
