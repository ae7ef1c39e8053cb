package com.example.rohcurrency.world.trade;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

/**
 * Inclusive Ether price range of an offer.
 */
public record PriceRange(int min, int max) {

    /** A price drawn inside [min, max]; a range with max below min gives min. */
    public int pick(RandomSource r) {
        // Raising max to min makes a (300, 200) range always give 300.
        return Mth.m_216271_(r, min, Math.max(min, max));
    }
}
