// Stand-in for Minecraft, written for this project.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    /** clamp */
    public static int m_14045_(int v, int min, int max) { return v < min ? min : Math.min(v, max); }

    /** randomBetweenInclusive */
    public static int m_216271_(RandomSource r, int min, int max) { return min + r.m_188503_(max - min + 1); }
}
