/*
 * Builds the herbalist's seven seed and crop offers with inclusive price ranges.
 * TradeCatalog.sellListFor returns this list for HERBALIST.
 */
package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.PriceRange;
import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Seeds and crops the herbalist sells; crops cost more than the buy list pays for them.
 */
public final class HerbalistDefaults {
    private HerbalistDefaults() {}

    /** A new mutable list on every call, with distinct ids. */
    public static List<TradeDef.SellToPlayer> create() {
        // Some of these items also appear in BuyFromPlayerDefaults. The sell: prefix keeps ids
        // such as sell:wheat and buy:wheat from colliding.
        List<TradeDef.SellToPlayer> out = new ArrayList<>();
        out.add(new TradeDef.SellToPlayer("sell:wheat_seeds", new ItemStack(Items.f_42404_, 1), new PriceRange(5, 10)));
        // Wheat sells here for at least 8 and is bought back at 3, so one unit loses at least 5
        // Ether on a round trip. Keep the buy payout below this min so a purchase can't be resold
        // at a profit.
        out.add(new TradeDef.SellToPlayer("sell:wheat", new ItemStack(Items.f_42405_, 1), new PriceRange(8, 14)));
        out.add(new TradeDef.SellToPlayer("sell:carrot", new ItemStack(Items.f_42619_, 1), new PriceRange(8, 14)));
        out.add(new TradeDef.SellToPlayer("sell:potato", new ItemStack(Items.f_42620_, 1), new PriceRange(8, 14)));
        out.add(new TradeDef.SellToPlayer("sell:beetroot_seeds", new ItemStack(Items.f_42733_, 1), new PriceRange(6, 12)));
        out.add(new TradeDef.SellToPlayer("sell:pumpkin_seeds", new ItemStack(Items.f_42577_, 1), new PriceRange(15, 30)));
        out.add(new TradeDef.SellToPlayer("sell:melon_seeds", new ItemStack(Items.f_42578_, 1), new PriceRange(15, 30)));
        return out;
    }
}
