// Stand-in for the game's FluidTags: the lava tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public class FluidTags {
	public static final TagKey LAVA = new TagKey(ResourceLocation.fromNamespaceAndPath("minecraft", "lava"));
}
