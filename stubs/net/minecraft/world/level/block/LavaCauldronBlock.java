// Stand-in for the game's LavaCauldronBlock.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.FluidState;

public class LavaCauldronBlock extends Block {
	public LavaCauldronBlock() {
		super(15, FluidState.EMPTY);
	}
}
