// Stand-in for the game's Block: the light it gives and, for a liquid, its fluid.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block {
	public final int lightEmission;
	public final FluidState fluidState;

	public Block(int lightEmission, FluidState fluidState) {
		this.lightEmission = lightEmission;
		this.fluidState = fluidState;
	}

	public BlockState defaultBlockState() {
		return new BlockState(this, Map.of());
	}
}
