// Stand-in for the game's BooleanProperty: a named true-or-false block property.
package net.minecraft.world.level.block.state.properties;

public record BooleanProperty(String name) {
	public static BooleanProperty create(String name) {
		return new BooleanProperty(name);
	}
}
