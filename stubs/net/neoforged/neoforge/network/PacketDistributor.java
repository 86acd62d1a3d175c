// Stand-in for NeoForge's PacketDistributor: sends a registered payload through its codec; the client's own player handles it.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
	public static MinecraftServer server;

	// The context a payload is handled in, on the main thread.
	public record Context(PacketFlow flow) implements IPayloadContext {
		@Override
		public void enqueueWork(Runnable task) {
			// Runs the task at once on the calling thread, whereas NeoForge queues it for the main
			// thread and returns a future.
			task.run();
		}
	}

	public static void sendToAllPlayers(CustomPacketPayload payload) {
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			sendToPlayer(player, payload);
		}
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		PayloadRegistrar.Registration<?> registration = PayloadRegistrar.CLIENTBOUND.get(payload.type());
		if (registration == null) {
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " is not registered to be sent to the client");
		}
		deliver(player, registration, payload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, PayloadRegistrar.Registration<T> registration, CustomPacketPayload payload) {
		FriendlyByteBuf buf = new FriendlyByteBuf();
		registration.codec().encode(buf, (T) payload);
		T received = registration.codec().decode(buf);
		player.received.add(received);
		Minecraft client = Minecraft.getInstance();
		// Only the local client's own player runs the handler; others just keep the decoded copy
		// in received.
		if (client.player != null && client.player.getScoreboardName().equals(player.getScoreboardName())) {
			registration.handler().handle(received, new Context(PacketFlow.CLIENTBOUND));
		}
	}
}
