/*
 * Hooks the mod into NeoForge. The constructor registers the game rules, then adds a
 * payload-registration listener on the mod event bus and a command-registration listener on the
 * game bus. Both payload types are registered client-bound under version "1". Each is decoded with
 * its own STREAM_CODEC and handed to that payload's handle method.
 */
package BRIROMEX.true_darkness;

import BRIROMEX.true_darkness.network.CPGameRuleSync;
import BRIROMEX.true_darkness.network.SPCommandSync;
import BRIROMEX.true_darkness.server.TrueDarknessCommand;
import BRIROMEX.true_darkness.server.TrueDarknessGameRules;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@Mod(TrueDarkness.MODID)
public class TrueDarkness {

	public static final String MODID = "true_darkness";

	public TrueDarkness(IEventBus modEventBus, ModContainer modContainer) {

		TrueDarknessGameRules.register();

		modEventBus.addListener(this::registerPayloads);
		// RegisterCommandsEvent is posted on NeoForge.EVENT_BUS, not the mod bus, so this listener
		// must be added there.
		NeoForge.EVENT_BUS.addListener(this::onCommandRegistry);
	}

	private void registerPayloads(RegisterPayloadHandlersEvent event) {
		final PayloadRegistrar registrar = event.registrar("1");

		// Registered as client-bound only, so the server sends these payloads and the client
		// handles them.
		registrar.playToClient(
				SPCommandSync.TYPE,
				SPCommandSync.STREAM_CODEC,
				(payload, context) -> payload.handle(context)
		);
		registrar.playToClient(
				CPGameRuleSync.TYPE,
				CPGameRuleSync.STREAM_CODEC,
				(payload, context) -> payload.handle(context)
		);
	}

	private void onCommandRegistry(RegisterCommandsEvent event) {
		TrueDarknessCommand.register(event.getDispatcher());
	}
}
