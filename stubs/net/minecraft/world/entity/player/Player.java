// Stand-in for the game's Player: a named entity with a game mode and two hands.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

public class Player extends Entity {
	private final String name;
	public boolean spectator;
	public ItemStack mainHandItem = ItemStack.EMPTY;
	public ItemStack offhandItem = ItemStack.EMPTY;

	public Player(String name) {
		this.name = name;
	}

	public String getScoreboardName() {
		return name;
	}

	public boolean isSpectator() {
		return spectator;
	}

	public ItemStack getMainHandItem() {
		return mainHandItem;
	}

	public ItemStack getOffhandItem() {
		return offhandItem;
	}
}
