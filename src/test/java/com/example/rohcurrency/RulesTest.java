/*
 * Calls the rule methods directly, with no screens or commands. Only the offer test builds a Host,
 * seeded with 3, since creating trader entities and drawing offers needs its level and random
 * source.
 */
package com.example.rohcurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.rohcurrency.init.ModEntities;
import com.example.rohcurrency.world.EtherTraderVillageSavedData;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.ether.EtherWallet;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.repair.BlacksmithRepairRules;
import com.example.rohcurrency.world.trade.TradeCatalog;
import com.example.rohcurrency.world.trade.TradeDef;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.HashSet;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

/** The rules the jobs rest on: repair cost, sell values, offer drawing, the village mask and the wallet. */
class RulesTest {
    /**
     * The sword has 250 durability and a 190 base price, which every cost below uses.
     */
    static ItemStack sword(int damage) {
        ItemStack s = new ItemStack(Items.f_42383_);
        s.m_41721_(damage);
        return s;
    }

    @Test
    void repairCostScalesWithDurabilityLostAndOnlyOneDamagedRepairableItemQualifies() {
        // ceil(190 × 125 / 250) = 95.
        assertEquals(95, BlacksmithRepairRules.costFor(sword(125)));
        // 190 × 1 / 250 rounds up to 1, and the floor of 1 means a scratch is never free.
        assertEquals(1, BlacksmithRepairRules.costFor(sword(1)));
        // Full damage charges the whole base of 190.
        assertEquals(190, BlacksmithRepairRules.costFor(sword(250)));
        assertFalse(BlacksmithRepairRules.isRepairable(sword(0)));
        assertEquals(0, BlacksmithRepairRules.costFor(sword(0)));
        ItemStack two = sword(10);
        // A stack of two fails the count-of-one check even when it is damaged.
        two.m_41764_(2);
        assertFalse(BlacksmithRepairRules.isRepairable(two));
        // An item with no table price is rejected.
        assertFalse(BlacksmithRepairRules.isRepairable(new ItemStack(Items.f_42398_)));

        ItemStack damaged = sword(125);
        ItemStack repaired = BlacksmithRepairRules.makeRepaired(damaged);
        assertEquals(0, repaired.m_41773_());
        // makeRepaired works on a copy, so the input keeps its 125 damage.
        assertEquals(125, damaged.m_41773_());
        // Undamaged input gives back the empty stack.
        assertTrue(BlacksmithRepairRules.makeRepaired(sword(0)).m_41619_());
    }

    @Test
    void sellValueIsPricePerUnitTimesCountAndOnlyCatalogItemsSell() {
        // 64 × 3 = 192 from the wheat payout; one unit of the diamond entry pays 250.
        assertEquals(192, EtherTraderMenu.sellValueOf(new ItemStack(Items.f_42405_, 64)));
        assertEquals(250, EtherTraderMenu.sellValueOf(new ItemStack(Items.f_42415_)));
        // An item missing from the buy list is worth 0.
        assertEquals(0, EtherTraderMenu.sellValueOf(new ItemStack(Items.f_42383_)));
        assertFalse(EtherTraderMenu.isSellable(ItemStack.f_41583_));
        for (TradeDef def : TradeCatalog.buildDefaults()) {
            // Every buy entry's cost stack must be accepted, so the buy list and isSellable cannot
            // drift apart.
            if (def instanceof TradeDef.BuyFromPlayer buy) assertTrue(EtherTraderMenu.isSellable(buy.cost()), buy.id());
        }
    }

    @Test
    void offersAreDrawnOnceUniqueWithinRangesAndARerollKeepsTheNewDraw() throws Exception {
        Host host = new Host(3L);
        // The kind is set before the first getFixedOffers call, so the draw comes from the
        // alchemist's catalog.
        EtherTraderEntity trader = ModEntities.ALCHEMIST_TRADER.get().m_20615_(host.level);
        trader.setTraderKind(TraderKind.ALCHEMIST);
        List<EtherTraderMenu.Offer> offers = trader.getFixedOffers(host.level);
        // A draw for the alchemist returns MAX_OFFERS offers.
        assertEquals(EtherTraderMenu.MAX_OFFERS, offers.size());
        // The same list instance comes back, so offers are drawn once and kept.
        assertSame(offers, trader.getFixedOffers(host.level));

        List<TradeDef.SellToPlayer> catalog = TradeCatalog.sellListFor(TraderKind.ALCHEMIST);
        HashSet<String> seen = new HashSet<>();
        for (EtherTraderMenu.Offer o : offers) {
            // Each offer's toString must be unique, so no item and price pair is drawn twice.
            assertTrue(seen.add(o.toString()), "duplicate " + o);
            // Each offer must match a catalog stack and have a price within that entry's inclusive
            // range.
            assertTrue(catalog.stream().anyMatch(d -> ItemStack.m_150942_(d.stack(), o.stack())
                    && d.range().min() <= o.price() && o.price() <= d.range().max()), o.toString());
        }
        List<EtherTraderMenu.Offer> rerolled = trader.rerollFixedOffers(host.level);
        // A reroll yields a new list, and that list becomes what getFixedOffers returns from then
        // on.
        assertNotSame(offers, rerolled);
        assertSame(rerolled, trader.getFixedOffers(host.level));

        EtherTraderEntity chef = ModEntities.CHEF_TRADER.get().m_20615_(host.level);
        chef.setTraderKind(TraderKind.CHEF);
        // The chef's offer count equals its catalog size of six.
        assertEquals(TradeCatalog.sellListFor(TraderKind.CHEF).size(), chef.getFixedOffers(host.level).size());
        // Asking pickUnique for 0 of two values gives an empty list.
        assertTrue(EtherTraderMenu.pickUnique(List.of(1, 2), 0, host.level.m_213780_()).isEmpty());
    }

    @Test
    void villageMaskNeedsEveryKindAndSurvivesSaveAndLoad() {
        EtherTraderVillageSavedData data = new EtherTraderVillageSavedData();
        long village = 42L;
        // Checked before each mark, so the mask counts as incomplete until the last kind is
        // marked.
        for (TraderKind k : TraderKind.values()) {
            assertFalse(data.allKindsSpawned(village));
            data.markKindSpawned(village, k);
        }
        assertTrue(data.allKindsSpawned(village));
        // Marks are kept per village id, so 43 has none.
        assertFalse(data.allKindsSpawned(43L));

        // Replaces the mask with only the CHEF bit, 1 << 1 = 2, which must survive saving to a
        // CompoundTag and loading back.
        data.setMask(village, 1 << TraderKind.CHEF.ordinal());
        EtherTraderVillageSavedData loaded = EtherTraderVillageSavedData.load(data.m_7176_(new CompoundTag()));
        assertTrue(loaded.isKindSpawned(village, TraderKind.CHEF));
        assertFalse(loaded.isKindSpawned(village, TraderKind.BLACKSMITH));
    }

    @Test
    void walletRefusesAShortOrNegativeSpendAndKeepsItsBalance() {
        EtherWallet wallet = new EtherWallet();
        wallet.add(500);
        assertFalse(wallet.trySpend(501));
        // A negative spend is refused even though its amount is under the balance.
        assertFalse(wallet.trySpend(-1));
        assertEquals(500, wallet.get());
        // Spending exactly the balance is allowed and leaves 0.
        assertTrue(wallet.trySpend(500));
        assertEquals(0, wallet.get());
    }
}
