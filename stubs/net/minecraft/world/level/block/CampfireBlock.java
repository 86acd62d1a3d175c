// Stand-in for the game's CampfireBlock: lit by default.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;

public class CampfireBlock extends Block {
	public static final BooleanProperty LIT = BooleanProperty.create("lit");

	public CampfireBlock() {
		// Gives light 15 even when unlit, unlike the game's campfire, which gives none then.
		super(15, FluidState.EMPTY);
	}

	@Override
	public BlockState defaultBlockState() {
		return super.defaultBlockState().setValue(LIT, true);
	}
}
