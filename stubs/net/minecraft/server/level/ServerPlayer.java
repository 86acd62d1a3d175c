// Stand-in for the game's ServerPlayer: its permission level and the payloads its connection received.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	/**
	 * Fixed when the player is built, whereas the game's player takes its level from the server's
	 * operator list.
	 */
	private final int permissionLevel;
	public final List<CustomPacketPayload> received = new ArrayList<>();

	public ServerPlayer(MinecraftServer server, String name, int permissionLevel) {
		super(name);
		this.server = server;
		this.permissionLevel = permissionLevel;
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(server, this, permissionLevel);
	}
}
