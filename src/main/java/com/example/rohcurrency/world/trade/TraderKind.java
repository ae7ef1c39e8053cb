package com.example.rohcurrency.world.trade;

/**
 * The five trader kinds. The ordinal travels over the network and sets a bit in the village mask,
 * so the order is fixed.
 */
public enum TraderKind {
    BLACKSMITH, CHEF, ALCHEMIST, HERBALIST, SPAWN_EGG;

    private static final TraderKind[] VALUES = values();

    /** The kind with that ordinal; BLACKSMITH when out of range. */
    public static TraderKind fromOrdinal(int ordinal) {
        // An ordinal of -1 or 5 yields BLACKSMITH instead of an array index exception.
        return ordinal >= 0 && ordinal < VALUES.length ? VALUES[ordinal] : BLACKSMITH;
    }
}
