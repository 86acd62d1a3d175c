// Stand-in for the game's BlockState: a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
	private final Block block;
	private final Map<BooleanProperty, Boolean> values;

	public BlockState(Block block, Map<BooleanProperty, Boolean> values) {
		this.block = block;
		this.values = values;
	}

	public Block getBlock() {
		return block;
	}

	public int getLightEmission() {
		return block.lightEmission;
	}

	public FluidState getFluidState() {
		return block.fluidState;
	}

	public boolean hasProperty(BooleanProperty property) {
		return values.containsKey(property);
	}

	/**
	 * A property the state lacks gives null here, and setValue adds one, whereas the game throws
	 * IllegalArgumentException for both.
	 */
	public Boolean getValue(BooleanProperty property) {
		return values.get(property);
	}

	public BlockState setValue(BooleanProperty property, boolean value) {
		Map<BooleanProperty, Boolean> changed = new HashMap<>(values);
		changed.put(property, value);
		return new BlockState(block, changed);
	}
}
