// Stand-in for the game's client: the loaded world and the client's own player.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public Level level;
	public Player player;

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
