// Stand-in for the game's Entity: a position and eye height.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;

public class Entity {
	private double x, y, z;

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() {
		return x;
	}

	public double getEyeY() {
		return y + 1.62;
	}

	public double getZ() {
		return z;
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(x, y, z);
	}
}
