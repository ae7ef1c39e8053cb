/*
 * Builds the default list of goods the alchemist sells to players, each a TradeDef.SellToPlayer
 * made of a string id, an ItemStack and a PriceRange. Potion entries pair a base item (f_42589_,
 * f_42736_ or f_42739_) with a Potions value through PotionUtils.m_43549_ and carry literal price
 * numbers. The five enchanted-book entries get their ranges from TradeCatalog.priceForBookLv
 * instead. create builds everything fresh on each call and returns the entries in the order they
 * were added.
 */
package com.example.rohcurrency.world.trade.defaults;

import com.example.rohcurrency.world.trade.PriceRange;
import com.example.rohcurrency.world.trade.TradeCatalog;
import com.example.rohcurrency.world.trade.TradeDef;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;

/**
 * Has a private constructor, so it is never instantiated; create is its only entry point.
 */
public final class AlchemistDefaults {
    private AlchemistDefaults() {}

    /**
     * Returns a new ArrayList of 39 entries on every call, so a caller that changes the list does
     * not affect later calls; every ItemStack is also created anew each time. All ids start with
     * "sell:" and no two are equal.
     */
    public static List<TradeDef.SellToPlayer> create() {
        List<TradeDef.SellToPlayer> out = new ArrayList<>();
        // Each potion entry starts from a one-item stack of Items.f_42589_ and passes it, with a
        // Potions value, to PotionUtils.m_43549_; the stack that call returns is what the trade
        // offers. In every literal PriceRange in this method the first number is the lower, for
        // example 180 and 260 here.
        out.add(new TradeDef.SellToPlayer("sell:potion_regeneration",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43587_),
                new PriceRange(180, 260)));
        out.add(new TradeDef.SellToPlayer("sell:potion_healing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43623_),
                new PriceRange(200, 320)));
        out.add(new TradeDef.SellToPlayer("sell:potion_swiftness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43612_),
                new PriceRange(180, 300)));
        // The "long_" entries use a different Potions value from their plain partner and higher
        // numbers, for example swiftness at 180 and 300 against long swiftness at 220 and 360.
        out.add(new TradeDef.SellToPlayer("sell:potion_long_swiftness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43613_),
                new PriceRange(220, 360)));
        out.add(new TradeDef.SellToPlayer("sell:potion_night_vision",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43603_),
                new PriceRange(200, 340)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_night_vision",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43604_),
                new PriceRange(240, 390)));
        out.add(new TradeDef.SellToPlayer("sell:potion_fire_resistance",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43610_),
                new PriceRange(240, 420)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_fire_resistance",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43611_),
                new PriceRange(280, 480)));
        out.add(new TradeDef.SellToPlayer("sell:potion_water_breathing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43621_),
                new PriceRange(220, 380)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_water_breathing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43622_),
                new PriceRange(260, 440)));
        out.add(new TradeDef.SellToPlayer("sell:potion_invisibility",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43605_),
                new PriceRange(320, 520)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_invisibility",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43606_),
                new PriceRange(380, 620)));
        out.add(new TradeDef.SellToPlayer("sell:potion_slow_falling",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43596_),
                new PriceRange(260, 460)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_slow_falling",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43597_),
                new PriceRange(320, 560)));

        // Same base item and pattern as the plain healing entry; only the Potions value and
        // numbers differ, with 350 and 520 against 200 and 320.
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_healing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43581_),
                new PriceRange(350, 520)));

        out.add(new TradeDef.SellToPlayer("sell:potion_strength",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43590_),
                new PriceRange(320, 540)));
        // The "strong_" entries are priced above their plain partners, for example strength at 320
        // and 540 against strong strength at 500 and 900.
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_strength",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43592_),
                new PriceRange(500, 900)));
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_regeneration",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43589_),
                new PriceRange(700, 1000)));

        // These entries follow the same pattern, and each id stays distinct by its suffix, such as
        // "sell:potion_poison" against "sell:potion_strong_poison".
        out.add(new TradeDef.SellToPlayer("sell:potion_weakness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43593_),
                new PriceRange(220, 380)));
        out.add(new TradeDef.SellToPlayer("sell:potion_long_weakness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43594_),
                new PriceRange(260, 440)));
        out.add(new TradeDef.SellToPlayer("sell:potion_poison",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43584_),
                new PriceRange(240, 420)));
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_poison",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43586_),
                new PriceRange(360, 620)));
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_harming",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43583_),
                new PriceRange(520, 820)));

        // The two turtle_master entries have the widest spans among the potions: 650 to 1050, and
        // 900 to 1500.
        out.add(new TradeDef.SellToPlayer("sell:potion_turtle_master",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43618_),
                new PriceRange(650, 1050)));
        out.add(new TradeDef.SellToPlayer("sell:potion_strong_turtle_master",
                PotionUtils.m_43549_(new ItemStack(Items.f_42589_, 1), Potions.f_43620_),
                new PriceRange(900, 1500)));

        // === Splash ===
        out.add(new TradeDef.SellToPlayer("sell:splash_healing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43623_),
                new PriceRange(320, 520)));
        // The splash group reuses the Potions values of the drinkable entries but starts from
        // Items.f_42736_, and its prices sit above the matching f_42589_ entries, for example
        // healing at 320 and 520 here against 200 and 320 above.
        out.add(new TradeDef.SellToPlayer("sell:splash_strong_healing",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43581_),
                new PriceRange(480, 780)));
        out.add(new TradeDef.SellToPlayer("sell:splash_weakness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43593_),
                new PriceRange(260, 410)));
        out.add(new TradeDef.SellToPlayer("sell:splash_poison",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43584_),
                new PriceRange(300, 520)));
        out.add(new TradeDef.SellToPlayer("sell:splash_strong_poison",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43586_),
                new PriceRange(420, 740)));
        out.add(new TradeDef.SellToPlayer("sell:splash_strong_harming",
                PotionUtils.m_43549_(new ItemStack(Items.f_42736_, 1), Potions.f_43583_),
                new PriceRange(650, 1050)));

        // === Lingering ===
        out.add(new TradeDef.SellToPlayer("sell:lingering_poison",
                PotionUtils.m_43549_(new ItemStack(Items.f_42739_, 1), Potions.f_43584_),
                new PriceRange(520, 860)));
        // The lingering group starts from Items.f_42739_ and uses its own numbers, for example
        // lingering poison at 520 and 860 against splash poison at 300 and 520.
        out.add(new TradeDef.SellToPlayer("sell:lingering_weakness",
                PotionUtils.m_43549_(new ItemStack(Items.f_42739_, 1), Potions.f_43593_),
                new PriceRange(480, 820)));
        out.add(new TradeDef.SellToPlayer("sell:lingering_strong_harming",
                PotionUtils.m_43549_(new ItemStack(Items.f_42739_, 1), Potions.f_43583_),
                new PriceRange(430, 710)));

        // == Enchanted Books ==
        out.add(new TradeDef.SellToPlayer("sell:enchanted_book_lv1", new ItemStack(Items.f_42690_, 1),
                TradeCatalog.priceForBookLv(1)));
        // Each book entry is a plain one-item stack of Items.f_42690_, and nothing in this method
        // adds an enchantment to it. Its range is whatever TradeCatalog.priceForBookLv returns for
        // levels 1 to 5, so book prices change in that method rather than here.
        out.add(new TradeDef.SellToPlayer("sell:enchanted_book_lv2", new ItemStack(Items.f_42690_, 1),
                TradeCatalog.priceForBookLv(2)));
        out.add(new TradeDef.SellToPlayer("sell:enchanted_book_lv3", new ItemStack(Items.f_42690_, 1),
                TradeCatalog.priceForBookLv(3)));
        out.add(new TradeDef.SellToPlayer("sell:enchanted_book_lv4", new ItemStack(Items.f_42690_, 1),
                TradeCatalog.priceForBookLv(4)));
        out.add(new TradeDef.SellToPlayer("sell:enchanted_book_lv5", new ItemStack(Items.f_42690_, 1),
                TradeCatalog.priceForBookLv(5)));
        // The list order follows the add calls: drinkable potions, then splash, lingering and
        // books.
        return out;
    }
}
