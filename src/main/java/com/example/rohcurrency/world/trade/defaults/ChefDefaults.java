/*
 * Builds the chef's six food offers, each a one-item stack priced from an inclusive range.
 * TradeCatalog.sellListFor returns this list for CHEF.
 */
package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.PriceRange;
import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Cooked food the chef sells.
 */
public final class ChefDefaults {
    private ChefDefaults() {}

    /** A new mutable list on every call, with distinct ids. */
    public static List<TradeDef.SellToPlayer> create() {
        // JobsTest buys two of the chef's first offer from a balance of 1000. Every max here must
        // therefore stay at or below 500 for that test to hold; the largest now is 45.
        List<TradeDef.SellToPlayer> out = new ArrayList<>();
        out.add(new TradeDef.SellToPlayer("sell:bread", new ItemStack(Items.f_42406_, 1), new PriceRange(15, 30)));
        out.add(new TradeDef.SellToPlayer("sell:cooked_beef", new ItemStack(Items.f_42580_, 1), new PriceRange(25, 45)));
        out.add(new TradeDef.SellToPlayer("sell:cooked_porkchop", new ItemStack(Items.f_42486_, 1), new PriceRange(25, 45)));
        out.add(new TradeDef.SellToPlayer("sell:cooked_chicken", new ItemStack(Items.f_42582_, 1), new PriceRange(20, 35)));
        out.add(new TradeDef.SellToPlayer("sell:baked_potato", new ItemStack(Items.f_42674_, 1), new PriceRange(12, 25)));
        out.add(new TradeDef.SellToPlayer("sell:cooked_cod", new ItemStack(Items.f_42530_, 1), new PriceRange(15, 30)));
        return out;
    }
}
