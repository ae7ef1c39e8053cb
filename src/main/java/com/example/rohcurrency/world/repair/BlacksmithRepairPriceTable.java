/*
 * Holds a static table of blacksmith repair prices keyed by Item and answers price lookups from
 * it. A static initializer fills BASE once, when the class loads. It adds fixed vanilla prices
 * first, then cataclysm and epicfight entries, but those only when the mod is loaded and the id
 * resolves in the Forge item registry. basePrice reads that table first. For items not in it,
 * basePrice gives a flat price to dungeons_and_combat items for which m_41763_ is true, and 0 to
 * everything else.
 */
package com.example.rohcurrency.world.repair;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

public final class BlacksmithRepairPriceTable {
    private BlacksmithRepairPriceTable() {
    }

    /**
     * Written only during class initialization. HashMap.put replaces an existing key, so a later
     * entry for the same Item overrides an earlier one. Values are never negative because put
     * clamps them.
     */
    private static final Map<Item, Integer> BASE = new HashMap<>();
    /**
     * Checked in basePrice only after a BASE miss, so any item listed in BASE keeps its fixed
     * price even if it is in this namespace.
     */
    private static final String NS_DUNGEONS_AND_COMBAT = "dungeons_and_combat";
    private static final int DUNGEONS_AND_COMBAT_PRICE = 1400;

    static {
        // Vanilla items with fixed prices
        put(Items.f_42420_, 30);
        put(Items.f_42422_, 35);
        put(Items.f_42423_, 35);
        put(Items.f_42421_, 25);
        put(Items.f_42424_, 25);
        put(Items.f_42425_, 60);
        put(Items.f_42427_, 65);
        put(Items.f_42428_, 65);
        put(Items.f_42426_, 50);
        put(Items.f_42429_, 45);
        put(Items.f_42383_, 190);
        put(Items.f_42385_, 190);
        put(Items.f_42386_, 195);
        put(Items.f_42384_, 150);
        put(Items.f_42387_, 150);
        put(Items.f_42430_, 210);
        put(Items.f_42432_, 215);
        put(Items.f_42433_, 215);
        put(Items.f_42431_, 195);
        put(Items.f_42434_, 195);
        put(Items.f_42388_, 720);
        put(Items.f_42390_, 780);
        put(Items.f_42391_, 760);
        put(Items.f_42389_, 750);
        put(Items.f_42392_, 720);
        put(Items.f_42393_, 1110);
        put(Items.f_42395_, 1100);
        put(Items.f_42396_, 1180);
        put(Items.f_42394_, 900);
        put(Items.f_42397_, 850);
        put(Items.f_42407_, 50);
        put(Items.f_42408_, 80);
        put(Items.f_42462_, 75);
        put(Items.f_42463_, 45);
        put(Items.f_42464_, 90);
        put(Items.f_42465_, 140);
        put(Items.f_42466_, 130);
        put(Items.f_42467_, 85);
        put(Items.f_42468_, 160);
        put(Items.f_42469_, 240);
        put(Items.f_42470_, 220);
        put(Items.f_42471_, 150);
        put(Items.f_42476_, 180);
        put(Items.f_42477_, 220);
        put(Items.f_42478_, 200);
        put(Items.f_42479_, 130);
        put(Items.f_42472_, 720);
        put(Items.f_42473_, 780);
        put(Items.f_42474_, 720);
        put(Items.f_42475_, 600);
        put(Items.f_42480_, 1100);
        put(Items.f_42481_, 1350);
        put(Items.f_42482_, 1250);
        put(Items.f_42483_, 850);
        put(Items.f_42411_, 180);
        put(Items.f_42717_, 260);
        put(Items.f_42713_, 900);
        put(Items.f_42740_, 160);
        put(Items.f_42523_, 90);
        put(Items.f_42741_, 1800);

        // The mod check comes before any registry lookup, so no lookups are made for absent mods;
        // putIfPresent still skips ids that do not resolve.
        if (ModList.get().isLoaded("cataclysm")) {
            // Black Steel Tool
            putIfPresent("cataclysm:black_steel_sword", 1400);
            putIfPresent("cataclysm:black_steel_pickaxe", 1400);
            putIfPresent("cataclysm:black_steel_axe", 1400);
            putIfPresent("cataclysm:black_steel_hoe", 1400);
            putIfPresent("cataclysm:black_steel_shovel", 1400);

            // Bone Reptile Armor
            putIfPresent("cataclysm:bone_reptile_helmet", 1400);
            putIfPresent("cataclysm:bone_reptile_chestplate", 1400);
            putIfPresent("cataclysm:bone_reptile_leggings", 1400);
            putIfPresent("cataclysm:bone_reptile_boots", 1400);

            // Ignitium Armor
            putIfPresent("cataclysm:ignitium_helmet", 1400);
            putIfPresent("cataclysm:ignitium_chestplate", 1400);
            putIfPresent("cataclysm:ignitium_leggings", 1400);
            putIfPresent("cataclysm:ignitium_boots", 1400);
        }

        if (ModList.get().isLoaded("epicfight")) {
            // Five tiers times five types gives 25 candidate ids of the form
            // "epicfight:<tier>_<type>"; for example tier iron and type tachi give
            // "epicfight:iron_tachi", priced 360.
            String[] tiers = { "stone", "iron", "golden", "diamond", "netherite" };
            String[] types = { "dagger", "longsword", "tachi", "spear", "greatsword" };
            for (String tier : tiers) {
                int base = switch (tier) {
                    case "stone" -> 110;
                    case "iron" -> 360;
                    case "netherite" -> 1600;
                    case "golden" -> 390;
                    case "diamond" -> 1300;
                    default -> 110;
                };
                for (String type : types) {
                    String itemId = "epicfight:" + tier + "_" + type;
                    putIfPresent(itemId, base);
                }
            }
        }
    }

    /**
     * Skips null and Items.f_41852_ so neither becomes a key, and clamps negative prices to 0; for
     * example put(x, -5) stores 0.
     */
    private static void put(Item it, int base) {
        if (it == null || it == Items.f_41852_)
            return;
        BASE.put(it, Math.max(0, base));
    }

    /**
     * An id that does not resolve to a registered item adds nothing and raises no error.
     */
    private static void putIfPresent(String id, int base) {
        var it = findItem(id);
        if (it != null)
            put(it, base);
    }

    /**
     * Returns null rather than throwing: any exception while building the ResourceLocation or
     * querying the registry is caught, and a lookup result of null or Items.f_41852_ is also
     * treated as absent.
     */
    private static Item findItem(String id) {
        try {
            ResourceLocation rl = ResourceLocation.m_135820_(id);
            if (rl == null)
                return null;
            var it = ForgeRegistries.ITEMS.getValue(rl);
            return (it == null || it == Items.f_41852_) ? null : it;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * True only when the item has a registry key and that key's m_135827_ value equals ns; an item
     * with no key gives false.
     */
    private static boolean isFromNamespace(Item it, String ns) {
        var key = ForgeRegistries.ITEMS.getKey(it);
        return key != null && ns.equals(key.m_135827_());
    }

    /**
     * Returns the base repair price of an item (0 = not repairable).
     * - Items with a fixed price in BASE use that price.
     * - Other damageable dungeons_and_combat items cost 1400.
     */
    public static int basePrice(Item it) {
        // Specific items → use fixed prices
        int fixed = BASE.getOrDefault(it, -1);
        // BASE never holds a null key or a negative value, so -1 marks a miss while a stored price
        // of 0 is still returned. A null item misses here and reaches the final return 0.
        if (fixed >= 0)
            return fixed;

        // dungeons_and_combat items → flat price if damageable
        if (it != null && it != Items.f_41852_ && isFromNamespace(it, NS_DUNGEONS_AND_COMBAT)) {
            // A fresh one-item stack is built only to call m_41763_ on it. If that returns true
            // the price is 1400, otherwise 0.
            ItemStack sample = new ItemStack(it);
            if (sample.m_41763_()) {
                return DUNGEONS_AND_COMBAT_PRICE;
            }
            return 0;
        }

        return 0; // others → not repairable
    }
}
