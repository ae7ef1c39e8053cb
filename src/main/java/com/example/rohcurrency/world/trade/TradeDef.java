package com.example.rohcurrency.world.trade;

import net.minecraft.world.item.ItemStack;

/**
 * One catalog entry: an item a trader sells, or an item every trader buys.
 */
public sealed interface TradeDef {

    /** The trader sells stack for a price drawn from range. */
    record SellToPlayer(String id, ItemStack stack, PriceRange range) implements TradeDef {}

    /** The trader pays etherPay per unit of cost's item. */
    record BuyFromPlayer(String id, ItemStack cost, int etherPay) implements TradeDef {}
}
