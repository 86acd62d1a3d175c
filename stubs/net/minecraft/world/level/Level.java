// Stand-in for the game's client world: day time, sky light (full unless set) and blocks (air unless set).
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Level {
	private static final BlockState AIR = new Block(0, FluidState.EMPTY).defaultBlockState();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	public final Map<BlockPos, Integer> skyLight = new HashMap<>();
	private long dayTime;

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

	/**
	 * Block light is always 0 here and sky light is 15 unless set, whereas the game computes both
	 * from the world.
	 */
	public int getBrightness(LightLayer layer, BlockPos pos) {
		return layer == LightLayer.SKY ? skyLight.getOrDefault(pos, 15) : 0;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, AIR);
	}

	public void setBlockAndUpdate(BlockPos pos, BlockState state) {
		blocks.put(pos.immutable(), state);
	}
}
