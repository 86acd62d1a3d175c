package BRIROMEX.true_darkness;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import BRIROMEX.true_darkness.example.TrueDarknessExample;
import BRIROMEX.true_darkness.network.CPGameRuleSync;
import BRIROMEX.true_darkness.network.SPCommandSync;
import BRIROMEX.true_darkness.server.TrueDarknessGameRules;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

class TrueDarknessTest {
	@Test
	void startRegistersPayloadsCommandAndGameRules() {
		TrueDarknessExample.start("Steve");
		MinecraftServer server = TrueDarknessExample.server;
		assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(SPCommandSync.TYPE));
		assertTrue(PayloadRegistrar.CLIENTBOUND.containsKey(CPGameRuleSync.TYPE));
		assertNotNull(server.getCommands().getDispatcher().getRoot().getChild("truedarkness"));
		assertFalse(server.getGameRules().getBoolean(TrueDarknessGameRules.DARKNESS_SYNCHRONIZED));
		assertEquals(80, server.getGameRules().getInt(TrueDarknessGameRules.DARKNESS_LEVEL));
	}
}
