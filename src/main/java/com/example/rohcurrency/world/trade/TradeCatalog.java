package com.example.rohcurrency.world.trade;

import com.example.rohcurrency.world.trade.defaults.AlchemistDefaults;
import com.example.rohcurrency.world.trade.defaults.BlacksmithDefaults;
import com.example.rohcurrency.world.trade.defaults.BuyFromPlayerDefaults;
import com.example.rohcurrency.world.trade.defaults.ChefDefaults;
import com.example.rohcurrency.world.trade.defaults.HerbalistDefaults;
import com.example.rohcurrency.world.trade.defaults.SpawnEggDefaults;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;

/**
 * Entry point to the default trade lists of every trader kind.
 */
public final class TradeCatalog {
    private TradeCatalog() {}

    /** Every def: each kind's sell list in kind order, then the buy-from-player list. */
    public static List<TradeDef> buildDefaults() {
        List<TradeDef> out = new ArrayList<>();
        // Lists follow enum order, so reordering TraderKind reorders this result too.
        for (TraderKind kind : TraderKind.values()) out.addAll(sellListFor(kind));
        out.addAll(BuyFromPlayerDefaults.create());
        return out;
    }

    /** Price of an enchanted book of level lv (clamped to 1..5): 300-500 per level. */
    public static PriceRange priceForBookLv(int lv) {
        // Clamped before multiplying: level 7 prices as level 5 (1500-2500), and level 0 as level
        // 1 (300-500).
        int l = Mth.m_14045_(lv, 1, 5);
        return new PriceRange(300 * l, 500 * l);
    }

    /** A new list of what that kind sells; null counts as BLACKSMITH. */
    public static List<TradeDef.SellToPlayer> sellListFor(TraderKind kind) {
        // There is no default branch, so a new TraderKind constant fails to compile until it gets
        // a case here.
        return switch (kind == null ? TraderKind.BLACKSMITH : kind) {
            case BLACKSMITH -> BlacksmithDefaults.create();
            case CHEF -> ChefDefaults.create();
            case ALCHEMIST -> AlchemistDefaults.create();
            case HERBALIST -> HerbalistDefaults.create();
            case SPAWN_EGG -> SpawnEggDefaults.create();
        };
    }
}
