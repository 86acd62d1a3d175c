// Stand-in for NeoForge's IPayloadContext: a payload's direction and the main thread's queue.
package net.neoforged.neoforge.network.handling;

import net.minecraft.network.protocol.PacketFlow;

public interface IPayloadContext {
	void enqueueWork(Runnable task);

	PacketFlow flow();
}
