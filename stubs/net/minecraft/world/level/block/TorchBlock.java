// Stand-in for the game's TorchBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class TorchBlock extends Block {
	public TorchBlock() {
		super(14, FluidState.EMPTY);
	}
}
