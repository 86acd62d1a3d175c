// Stand-in for the game's LanternBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class LanternBlock extends Block {
	public LanternBlock() {
		super(15, FluidState.EMPTY);
	}
}
