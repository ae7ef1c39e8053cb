package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.PriceRange;
import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Farm-animal spawn eggs the spawn-egg trader sells.
 */
public final class SpawnEggDefaults {
    private SpawnEggDefaults() {}

    /** A new mutable list on every call, with distinct ids. */
    public static List<TradeDef.SellToPlayer> create() {
        List<TradeDef.SellToPlayer> out = new ArrayList<>();
        // Cow is the dearest at 600-900 and chicken the cheapest at 400-650.
        out.add(egg("cow", new PriceRange(600, 900)));
        out.add(egg("sheep", new PriceRange(550, 850)));
        out.add(egg("pig", new PriceRange(500, 800)));
        out.add(egg("chicken", new PriceRange(400, 650)));
        return out;
    }

    /** Looked up by registry id, e.g. minecraft:cow_spawn_egg. */
    private static TradeDef.SellToPlayer egg(String animal, PriceRange range) {
        // This also forms the offer id after "sell:", e.g. sell:cow_spawn_egg.
        String id = animal + "_spawn_egg";
        // The registry is read on every create call, so the eggs must already be registered by
        // then.
        return new TradeDef.SellToPlayer("sell:" + id,
                new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("minecraft", id)), 1), range);
    }
}
