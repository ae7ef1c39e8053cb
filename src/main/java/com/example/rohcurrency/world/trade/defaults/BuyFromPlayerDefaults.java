/*
 * Builds the buy list that TradeCatalog.buildDefaults appends after every kind's sell list. It has
 * thirteen BuyFromPlayer entries, each a one-item cost stack with a fixed Ether payout per unit.
 */
package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Items every trader buys from players, with the Ether paid per unit.
 */
public final class BuyFromPlayerDefaults {
    private BuyFromPlayerDefaults() {}

    /** A new mutable list on every call, one entry per item. */
    public static List<TradeDef.BuyFromPlayer> create() {
        // A count of 1 marks a single unit, and the payout scales with how many units are sold.
        // For example, 64 of the wheat entry at 3 each pays 192, as RulesTest checks.
        List<TradeDef.BuyFromPlayer> out = new ArrayList<>();
        out.add(new TradeDef.BuyFromPlayer("buy:rotten_flesh", new ItemStack(Items.f_42583_, 1), 2));
        out.add(new TradeDef.BuyFromPlayer("buy:bone", new ItemStack(Items.f_42500_, 1), 3));
        out.add(new TradeDef.BuyFromPlayer("buy:string", new ItemStack(Items.f_42401_, 1), 3));
        out.add(new TradeDef.BuyFromPlayer("buy:gunpowder", new ItemStack(Items.f_42403_, 1), 6));
        out.add(new TradeDef.BuyFromPlayer("buy:spider_eye", new ItemStack(Items.f_42591_, 1), 4));
        // Wheat, carrot and potato pay 3 here while the herbalist sells them for at least 8, so
        // buying a crop and selling it back always loses Ether.
        out.add(new TradeDef.BuyFromPlayer("buy:wheat", new ItemStack(Items.f_42405_, 1), 3));
        out.add(new TradeDef.BuyFromPlayer("buy:carrot", new ItemStack(Items.f_42619_, 1), 3));
        out.add(new TradeDef.BuyFromPlayer("buy:potato", new ItemStack(Items.f_42620_, 1), 3));
        out.add(new TradeDef.BuyFromPlayer("buy:coal", new ItemStack(Items.f_42413_, 1), 5));
        out.add(new TradeDef.BuyFromPlayer("buy:iron_ingot", new ItemStack(Items.f_42416_, 1), 20));
        out.add(new TradeDef.BuyFromPlayer("buy:gold_ingot", new ItemStack(Items.f_42417_, 1), 30));
        out.add(new TradeDef.BuyFromPlayer("buy:diamond", new ItemStack(Items.f_42415_, 1), 250));
        out.add(new TradeDef.BuyFromPlayer("buy:emerald", new ItemStack(Items.f_42616_, 1), 60));
        return out;
    }
}
