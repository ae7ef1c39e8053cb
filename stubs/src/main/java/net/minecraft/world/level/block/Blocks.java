// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

/** The three blocks of the stand-in world, as their states. */
public final class Blocks {
    private Blocks() {}

    public static final BlockState f_50016_ = new BlockState("air", false);
    public static final BlockState f_50069_ = new BlockState("stone", true);
    public static final BlockState f_50680_ = new BlockState("bell", false);
}
