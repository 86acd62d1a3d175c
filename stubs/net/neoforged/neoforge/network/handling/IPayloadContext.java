// Stand-in for NeoForge's IPayloadContext: the direction a payload travelled and the main thread's work queue.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;

public interface IPayloadContext {
	void enqueueWork(Runnable task);

	PacketFlow flow();
}
