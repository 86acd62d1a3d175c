// Stand-in for the game's CommandSourceStack: who runs a command, and the feedback sent to it.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class CommandSourceStack {
	private final MinecraftServer server;
	private final Entity entity;
	private final int permissionLevel;
	public final List<String> feedback = new ArrayList<>();

	public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
		this.server = server;
		this.entity = entity;
		this.permissionLevel = permissionLevel;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public Entity getEntity() {
		return entity;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		feedback.add(message.get().getString());
	}

	public void sendFailure(Component message) {
		// Records the text with an 'Error: ' prefix, where the game sends the bare message in red.
		feedback.add("Error: " + message.getString());
	}
}
