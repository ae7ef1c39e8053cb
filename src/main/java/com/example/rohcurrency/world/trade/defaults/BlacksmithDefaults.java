/*
 * Builds the blacksmith's sell catalog: ten SellToPlayer entries, each a one-item stack with an
 * inclusive Ether price range that PriceRange.pick draws from later.
 */
package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.PriceRange;
import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Iron and diamond gear the blacksmith sells, since players cannot craft it.
 */
public final class BlacksmithDefaults {
    private BlacksmithDefaults() {}

    /** A new mutable list on every call, with distinct ids. */
    public static List<TradeDef.SellToPlayer> create() {
        // Entries keep this order in the catalog, and TradeCatalog.sellListFor returns this list
        // for BLACKSMITH and for a null kind.
        List<TradeDef.SellToPlayer> out = new ArrayList<>();
        // Each id is the sell: prefix plus the item path, which keeps it apart from the buy: ids.
        // The range 300..450 can yield any whole price from 300 to 450.
        out.add(new TradeDef.SellToPlayer("sell:iron_sword", new ItemStack(Items.f_42383_, 1), new PriceRange(300, 450)));
        out.add(new TradeDef.SellToPlayer("sell:iron_pickaxe", new ItemStack(Items.f_42385_, 1), new PriceRange(320, 480)));
        out.add(new TradeDef.SellToPlayer("sell:iron_axe", new ItemStack(Items.f_42386_, 1), new PriceRange(320, 480)));
        out.add(new TradeDef.SellToPlayer("sell:iron_helmet", new ItemStack(Items.f_42468_, 1), new PriceRange(260, 400)));
        out.add(new TradeDef.SellToPlayer("sell:iron_chestplate", new ItemStack(Items.f_42469_, 1), new PriceRange(400, 600)));
        out.add(new TradeDef.SellToPlayer("sell:iron_leggings", new ItemStack(Items.f_42470_, 1), new PriceRange(360, 540)));
        out.add(new TradeDef.SellToPlayer("sell:iron_boots", new ItemStack(Items.f_42471_, 1), new PriceRange(240, 380)));
        // Diamond entries sit at about three to four times the iron prices. Keep each min at or
        // below its max, because pick turns a reversed range into a fixed price of min.
        out.add(new TradeDef.SellToPlayer("sell:diamond_sword", new ItemStack(Items.f_42388_, 1), new PriceRange(1100, 1600)));
        out.add(new TradeDef.SellToPlayer("sell:diamond_pickaxe", new ItemStack(Items.f_42390_, 1), new PriceRange(1200, 1800)));
        out.add(new TradeDef.SellToPlayer("sell:diamond_chestplate", new ItemStack(Items.f_42473_, 1), new PriceRange(1500, 2200)));
        return out;
    }
}
