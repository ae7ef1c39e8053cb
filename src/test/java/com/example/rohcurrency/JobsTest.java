/*
 * Plays each job end to end through a Host seeded with 7. Commands typed as strings drive world
 * setup, ticks, clicks and keys, and the tests check host.player and host.level alongside
 * host.clientPlayer and host.minecraft. Each test starts from a fresh Host, usually calls village
 * so that five traders appear, then reaches a screen through talkTo, press and openTrade. The
 * click coordinates in the constants and inline follow the trade screen's layout, so moving a
 * widget breaks them.
 */
package com.example.rohcurrency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.rohcurrency.client.ClientEtherData;
import com.example.rohcurrency.client.screen.BlacksmithRepairScreen;
import com.example.rohcurrency.client.screen.EtherTraderScreen;
import com.example.rohcurrency.client.screen.TraderDialogueScreen;
import com.example.rohcurrency.net.BuyOfferC2SPacket;
import com.example.rohcurrency.net.EtherWalletUtil;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.RequestOpenBlacksmithRepairMenuC2SPacket;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.repair.BlacksmithRepairPriceTable;
import com.example.rohcurrency.world.trade.TraderKind;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Host;

/** One test per job of shared/JOBS.md, played through the host stand-in as a player would. */
class JobsTest {
    // Trade screen spots (GUI 480x270, panel at 30,15): first offer row, popup buttons, hotbar slot 0, sell slot 0.
    static final String OFFER_ROW = "100 95", POPUP_OK = "150 170", HOTBAR = "265 153", SELL_SLOT = "98 212";

    /**
     * Rebuilt before every test, so no world, wallet or screen carries over between tests.
     */
    Host host;
    /**
     * Captured right after construction so that the load test can search the boot messages.
     */
    String startOutput;

    @BeforeEach
    void start() throws Exception {
        // The fixed seed of 7 makes each run start from the same Host state.
        host = new Host(7L);
        startOutput = host.takeOutput();
    }

    /**
     * Joins the output of each command in order, so one string can be searched for any message the
     * batch produced.
     */
    String run(String... commands) {
        StringBuilder out = new StringBuilder();
        for (String c : commands) out.append(host.run(c));
        return out.toString();
    }

    void village() {
        // A bell with a villager beside it, followed by 200 ticks, is the setup under which
        // traders appear. noTradersWithoutAVillagerOrABell shows that neither part alone is
        // enough.
        run("setblock 0 64 0 bell", "summon villager 3 64 3", "tick 200");
    }

    List<EtherTraderEntity> traders() {
        List<EtherTraderEntity> out = new ArrayList<>();
        // Scans the level's entities, so the list holds the traders that ticking spawned, not ones
        // a test built itself.
        for (Entity e : host.level.entities()) if (e instanceof EtherTraderEntity t) out.add(t);
        return out;
    }

    EtherTraderEntity trader(TraderKind kind) {
        // Takes the first trader of that kind and throws if there is none, which fails the test
        // when the village never spawned it.
        return traders().stream().filter(t -> t.getTraderKind() == kind).findFirst().orElseThrow();
    }

    String offersByTrader() {
        // Gives one string of each trader's kind and offers, in entity iteration order. Two equal
        // strings mean the traders and their offers stayed the same.
        return traders().stream().map(t -> t.getTraderKind() + " " + t.getFixedOffers(host.level)).toList().toString();
    }

    String press(String label) {
        // Finds a widget on the open client screen by its exact label. It clicks at the widget's
        // two reported coordinates, each plus 2, so the click lands inside the widget wherever it
        // is laid out.
        for (AbstractWidget w : host.minecraft.f_91080_.m_6702_()) {
            if (w.m_6035_().getString().equals(label)) {
                return run("click " + (w.m_252754_() + 2) + " " + (w.m_252907_() + 2));
            }
        }
        // An unknown label fails here instead of clicking empty space.
        throw new AssertionError("no button " + label);
    }

    /** Walks up to the trader and right-clicks it. */
    void talkTo(TraderKind kind) {
        EtherTraderEntity t = trader(kind);
        // The teleport puts the player next to the trader before the use command, since a trade
        // request made from far away is refused.
        run("tp " + t.m_20185_() + " 64 " + t.m_20189_(), "use " + t.m_19879_());
    }

    EtherTraderMenu openTrade(TraderKind kind) {
        talkTo(kind);
        press("Trade");
        // The cast expects pressing Trade to leave an EtherTraderMenu open on host.player; a
        // ClassCastException here means the dialogue opened something else.
        return (EtherTraderMenu) host.player.f_36096_;
    }

    /**
     * Reads the wallet through EtherWalletUtil on host.player. The client's figure is checked
     * separately with ClientEtherData.get.
     */
    long balance() { return EtherWalletUtil.wallet(host.player).get(); }

    int count(Item item) {
        int n = 0;
        // Adds up matching stacks over indices 0 to 35, so an item spread over several stacks
        // still gives the right total.
        for (int i = 0; i < 36; i++) {
            ItemStack s = host.player.m_150109_().m_8020_(i);
            if (s.m_41720_() == item) n += s.m_41613_();
        }
        return n;
    }

    @Test
    void modLoadsWithItsEventClassesRegistriesAndScreens() {
        // These strings are matched exactly against the boot output, so renaming the main class or
        // either event class breaks this test.
        assertTrue(startOutput.contains("loaded mod rohcurrency (com.example.rohcurrency.RohCurrency)"));
        assertTrue(startOutput.contains("EtherTraderVillageSpawner on the FORGE bus"));
        assertTrue(startOutput.contains("NoCraftVanillaGearEvents on the FORGE bus"));
        // All five trader entity ids must be registered under the rohcurrency namespace. The id is
        // passed as the failure message.
        for (String id : new String[] {"blacksmith_trader", "chef_trader", "alchemist_trader", "herbalist_trader", "spawn_egg_trader"}) {
            assertTrue(ForgeRegistries.ENTITY_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("rohcurrency", id)) != null, id);
        }
        assertTrue(ForgeRegistries.MENU_TYPES.getValue(ResourceLocation.fromNamespaceAndPath("rohcurrency", "blacksmith_repair")) != null);
    }

    @Test
    void tradersSettleOncePerKindAndAMissingKindComesBack() {
        village();
        // Sorting kinds into enum order and comparing them with values() proves that exactly one
        // trader of each kind appeared.
        assertEquals(List.of(TraderKind.values()), traders().stream().map(EtherTraderEntity::getTraderKind).sorted().toList());
        assertFalse(trader(TraderKind.CHEF).getFixedOffers(host.level).isEmpty());
        // Splitting on this descriptor gives six pieces when it occurs five times. Each trader
        // must therefore be listed as persistent and restricted to 18 around the bell.
        assertEquals(6, run("entities").split("persistent restricted to 18 around 0 64 0 texture=minecraft:textures/entity/villager/villager.png").length);
        // Another 200 ticks must not spawn a second set once every kind is present.
        run("tick 200");
        assertEquals(5, traders().size());
        String offers = offersByTrader();
        // The offers must be the same after a reload, so they are kept with the traders instead of
        // being drawn again on load.
        run("reload", "tick 200");
        assertEquals(offers, offersByTrader());

        EtherTraderEntity chef = trader(TraderKind.CHEF);
        // After this call with 300, 64, 300, the next ticks must leave two chefs. A kind no longer
        // found at the village is spawned again while the first chef still exists.
        chef.m_7678_(300, 64, 300, 0, 0);
        run("tick 200");
        assertEquals(2, traders().stream().filter(t -> t.getTraderKind() == TraderKind.CHEF).count());
    }

    @Test
    void noTradersWithoutAVillagerOrABell() {
        // A bell alone spawns nothing.
        run("setblock 0 64 0 bell", "tick 200");
        assertTrue(traders().isEmpty());
        // With the bell removed after the villager is summoned, a villager alone spawns nothing
        // either.
        run("summon villager 3 64 3", "setblock 0 64 0 air", "tick 200");
        assertTrue(traders().isEmpty());
    }

    @Test
    void rightClickOpensTheDialogueWithRepairOnlyForTheBlacksmith() {
        village();
        talkTo(TraderKind.BLACKSMITH);
        String blacksmith = run("screen");
        assertInstanceOf(TraderDialogueScreen.class, host.minecraft.f_91080_);
        // The screen dump lists the dialogue's title and buttons; only the blacksmith's dialogue
        // shows Repair.
        assertTrue(blacksmith.contains("title: Blacksmith") && blacksmith.contains("button: Trade") && blacksmith.contains("button: Repair"));

        // 256 is GLFW's escape key code, which closes the dialogue before talking to the next
        // trader.
        run("key 256");
        talkTo(TraderKind.CHEF);
        String chef = run("screen");
        assertTrue(chef.contains("button: Trade") && !chef.contains("button: Repair"));
        // A repair request sent straight to the server for the chef must be refused, so the
        // dialogue stays open instead of a repair screen.
        ModNetwork.CHANNEL.sendToServer(new RequestOpenBlacksmithRepairMenuC2SPacket(trader(TraderKind.CHEF).m_19879_()));
        assertInstanceOf(TraderDialogueScreen.class, host.minecraft.f_91080_);
    }

    @Test
    void tradeScreenListsOffersFreezesTheTraderAndClosingGivesBackTheSellSlots() {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.BLACKSMITH);
        EtherTraderEntity smith = trader(TraderKind.BLACKSMITH);
        // This flag must be true while the trade menu is open and false once the menu closes; the
        // test name calls this state freezing.
        assertTrue(smith.m_21525_());
        EtherTraderMenu.Offer first = menu.getOffers().get(0);
        String shown = run("screen");
        assertTrue(shown.contains("title: Ether Trader"));
        assertTrue(shown.contains("text: " + first.stack().m_41786_().getString()));
        // Prices are shown with thousands separators, so a price of 1100 appears as 1,100 Ether.
        assertTrue(shown.contains(String.format("text: %,d Ether", first.price())));
        // The server and client menus must hold the same number of offers, so the list reaches the
        // client when the menu opens.
        assertEquals(menu.getOffers().size(), ((EtherTraderMenu) host.clientPlayer.f_36096_).getOffers().size());

        // The clicks move the given stack from the first hotbar slot into the first sell slot.
        // Closing with escape must then return all five to the player.
        run("give wheat 5", "click " + HOTBAR, "click " + SELL_SLOT, "key 256");
        assertNull(host.minecraft.f_91080_);
        assertFalse(smith.m_21525_());
        assertEquals(5, count(Items.f_42405_));
    }

    @Test
    void tooFarFromTheTraderNothingOpens() {
        village();
        talkTo(TraderKind.CHEF);
        run("tp 40 64 40");
        // Trade is pressed after teleporting to 40 64 40, so the request is refused and the
        // dialogue stays open.
        press("Trade");
        assertInstanceOf(TraderDialogueScreen.class, host.minecraft.f_91080_);
        assertFalse(trader(TraderKind.CHEF).m_21525_());
    }

    @Test
    void sellingPaysTheValueOfTheSellSlotsIntoTheWallet() {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.HERBALIST);
        run("give wheat 32", "click " + HOTBAR, "click " + SELL_SLOT);
        // 32 units at the wheat payout of 3 each shows an estimate of 96 before anything is sold.
        assertTrue(run("screen").contains("text: Estimated: 96 Ether"));
        // This click must bring up the confirmation text checked next; nothing is paid until
        // POPUP_OK is clicked.
        run("click 380 212");
        assertTrue(run("screen").contains("text: Sell these items?"));
        run("click " + POPUP_OK);
        assertEquals(96, balance());
        // The client copy must already show 96, so the sale's payment reaches the client straight
        // away.
        assertEquals(96, ClientEtherData.get());
        // Index 0 of the menu must be empty after the sale, so the sold items are consumed, not
        // returned on close.
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_());
        assertTrue(run("screen").contains("text: Balance: 96 Ether"));
    }

    @Test
    void buyingChargesPriceTimesQuantityAndGivesTheItems() {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.CHEF);
        EtherTraderMenu.Offer offer = menu.getOffers().get(0);
        EtherWalletUtil.add(host.player, 1000);
        // Selecting the first row, clicking 330 140 once and confirming buys two, so that click
        // raises the quantity from 1 to 2.
        run("click " + OFFER_ROW, "click 330 140", "click " + POPUP_OK);
        // The charge is price times quantity. For example, a drawn price of 30 leaves 1000 - 60 =
        // 940.
        assertEquals(1000 - 2L * offer.price(), balance());
        assertEquals(2, count(offer.stack().m_41720_()));
    }

    @Test
    void buyingShortShowsTheShortfallAndTheServerChargesNothing() {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.BLACKSMITH);
        int price = menu.getOffers().get(0).price();
        EtherWalletUtil.add(host.player, 100);
        run("click " + OFFER_ROW, "click " + POPUP_OK);
        // The shortfall is the price minus the balance. An offer priced 300 with 100 in the wallet
        // shows 200 Ether short.
        assertTrue(run("screen").contains(String.format("Not enough Ether: %,d Ether short", price - 100)));

        // A buy packet sent straight to the server, skipping the screen's check, must still charge
        // nothing and give nothing.
        ModNetwork.CHANNEL.sendToServer(new BuyOfferC2SPacket(0, 1));
        assertEquals(100, balance());
        assertEquals(0, count(menu.getOffers().get(0).stack().m_41720_()));
    }

    @Test
    void rerollChargesTwoThousandAndListsNewOffers() {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.ALCHEMIST);
        String before = menu.getOffers().toString();
        EtherWalletUtil.add(host.player, 2500);
        // Clicking here rerolls at 2000, so 2500 drops to 500.
        run("click 220 70");
        assertEquals(500, balance());
        EtherTraderMenu client = (EtherTraderMenu) host.clientPlayer.f_36096_;
        assertNotEquals(before, client.getOffers().toString());
        // The client's new list must equal the trader's stored offers, so a reroll replaces what
        // getFixedOffers returns and is sent to the client again.
        assertEquals(trader(TraderKind.ALCHEMIST).getFixedOffers(host.level).toString(), client.getOffers().toString());

        String shortOut = run("click 220 70");
        // With 500 left, a second reroll is 1,500 short. It is refused and reported as a [message]
        // line.
        assertTrue(shortOut.contains("[message] Not enough Ether to reroll: 1,500 Ether short"), shortOut);
        assertEquals(500, balance());
    }

    @Test
    void blacksmithRepairsADamagedSwordForItsCost() {
        village();
        talkTo(TraderKind.BLACKSMITH);
        press("Repair");
        assertInstanceOf(BlacksmithRepairScreen.class, host.minecraft.f_91080_);
        EtherWalletUtil.add(host.player, 100);
        // The sword is given at 125 damage, half of its 250 durability, and the two clicks place
        // it in the repair input.
        run("give iron_sword 1 125", "click 263 176", "click 63 136");
        // ceil(190 × 125 / 250) = 95, using the 190 base from the price table.
        assertTrue(run("screen").contains("text: Repair cost: 95 Ether"));
        press("Repair");
        // Index 1 must hold the same item at damage 0.
        ItemStack out = host.player.f_36096_.m_38853_(1).m_7993_();
        assertEquals(Items.f_42383_, out.m_41720_());
        assertEquals(0, out.m_41773_());
        // 100 - 95 leaves 5.
        assertEquals(5, balance());

        run("key 256");
        // Closing the screen hands the repaired sword back, so exactly one is in the player's
        // slots.
        assertEquals(1, count(Items.f_42383_));
    }

    @Test
    void repairWithoutEnoughEtherChargesNothing() {
        village();
        talkTo(TraderKind.BLACKSMITH);
        press("Repair");
        EtherWalletUtil.add(host.player, 50);
        run("give iron_sword 1 125", "click 263 176", "click 63 136");
        // 50 is below the 95 cost, so the press only produces this message.
        assertTrue(press("Repair").contains("[message] Not enough Ether."));
        assertEquals(50, balance());
        // Index 0 still holds the sword at its original 125 damage.
        assertEquals(125, host.player.f_36096_.m_38853_(0).m_7993_().m_41773_());
    }

    @Test
    void repairPricesComeFromTheTableAndTheDungeonsNamespace() {
        // 190 is the base price behind the repair cost examples.
        assertEquals(190, BlacksmithRepairPriceTable.basePrice(Items.f_42383_));
        Item blade = new Item(new Item.Properties().m_41503_(500));
        Item gem = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("dungeons_and_combat", "blade"), blade);
        ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("dungeons_and_combat", "gem"), gem);
        // Both items share the dungeons_and_combat namespace yet price differently: the one built
        // with the 500 property gets 1400 and the plain one gets 0.
        assertEquals(1400, BlacksmithRepairPriceTable.basePrice(blade));
        assertEquals(0, BlacksmithRepairPriceTable.basePrice(gem));
        // An item missing from the table prices at 0, which isRepairable treats as not repairable.
        assertEquals(0, BlacksmithRepairPriceTable.basePrice(Items.f_42398_));
    }

    @Test
    void craftingVanillaGearIsUndoneNextTickWhileOtherItemsStay() {
        // With no ingredients the craft fails on its own, so no sword appears.
        assertTrue(run("craft iron_sword iron_ingot iron_ingot stick").contains("missing iron_ingot"));
        assertEquals(0, count(Items.f_42383_));
        // The craft succeeds and the next tick removes the result and gives back its ingredients:
        // two of one and one of the other.
        String crafted = run("give iron_ingot 2", "give stick", "craft iron_sword iron_ingot iron_ingot stick", "tick");
        assertTrue(crafted.contains("[message] (red) Vanilla gear cannot be crafted."), crafted);
        assertEquals(0, count(Items.f_42383_));
        assertEquals(2, count(Items.f_42416_));
        assertEquals(1, count(Items.f_42398_));

        // Crafts that the rule does not cover stay. The bow and the one-ingot chainmail craft are
        // both kept, leaving one ingot.
        run("give stick 2", "give string 3", "craft bow stick stick stick string string string", "craft chainmail_helmet iron_ingot", "tick");
        assertEquals(1, count(Items.f_42411_));
        assertEquals(1, count(Items.f_42416_));
        assertEquals(1, count(Items.f_42464_));

        // Crafting two swords at once must return all of their ingredients. The four ingots and
        // two sticks used come back, restoring counts of 4 and 2.
        run("give iron_ingot 3", "give stick 2", "craft 2 iron_sword iron_ingot iron_ingot stick", "tick");
        assertEquals(0, count(Items.f_42383_));
        assertEquals(4, count(Items.f_42416_));
        assertEquals(2, count(Items.f_42398_));
    }

    @Test
    void walletStartsAtZeroEveryChangeReachesTheClientAndItOutlivesReloadAndRespawn() {
        // A fresh player reads 0 on the client as well.
        assertEquals(0, ClientEtherData.get());
        EtherWalletUtil.add(host.player, 250);
        assertEquals(250, ClientEtherData.get());
        // 300 is more than 250, so the spend is refused; 200 then leaves 50, which the client sees
        // at once.
        assertFalse(EtherWalletUtil.trySpend(host.player, 300));
        assertTrue(EtherWalletUtil.trySpend(host.player, 200));
        assertEquals(50, ClientEtherData.get());
        run("reload");
        assertEquals(50, balance());
        // The balance survives both a world reload and a respawn.
        run("respawn");
        assertEquals(50, balance());
    }

    @Test
    void tradeScreenScrollsScalesShowsTooltipsAndKeysClosePopups(@TempDir File dir) throws Exception {
        village();
        EtherTraderMenu menu = openTrade(TraderKind.ALCHEMIST);
        String second = menu.getOffers().get(1).stack().m_41786_().getString();
        String fifth = menu.getOffers().get(4).stack().m_41786_().getString();
        // The fifth offer is off-screen at first. One scroll step of -1 brings it into view,
        // listed after the second.
        assertFalse(run("screen").contains("text: " + fifth));
        run("scroll 100 100 -1");
        String scrolled = run("screen");
        assertTrue(scrolled.contains("text: " + fifth) && scrolled.indexOf("text: " + second) < scrolled.indexOf("text: " + fifth));

        // Each press steps the scale from 100 to 125 to 150 and back to 100.
        assertTrue(press("UI Scale: 100%").contains("click: true"));
        assertTrue(run("screen").contains("button: UI Scale: 125%"));
        run("click 315 4"); // the same button drawn at 125% about the centre (240, 135)
        assertTrue(run("screen").contains("button: UI Scale: 150%"));
        run("click 330 -22"); // at 150% it reaches past the top of the GUI
        assertTrue(run("screen").contains("button: UI Scale: 100%"));

        // A zero scroll at 221 71 serves to hover the reroll button, whose tooltip gives the 2,000
        // price.
        assertTrue(run("scroll 221 71 0", "screen").contains("text: Reroll offers (2,000 Ether)"));

        run("click " + OFFER_ROW);
        assertTrue(run("screen").contains("text: Quantity: x1"));
        // Escape closes only the quantity popup; the trade screen stays open.
        run("key 256");
        assertInstanceOf(EtherTraderScreen.class, host.minecraft.f_91080_);
        assertFalse(run("screen").contains("Quantity"));
        File png = new File(dir, "trade.png");
        // The shot is taken with one sellable and one unsellable item in hand, so the frame colour
        // can be sampled on both.
        run("give wheat 3", "give iron_sword", "shot " + png);
        BufferedImage shot = ImageIO.read(png);
        // 0xFFB99439 is the frame colour drawn around a sellable stack; the pixel at the sword's
        // position must differ.
        assertEquals(0xFFB99439, shot.getRGB(261, 149), "sellable wheat is framed");
        assertNotEquals(0xFFB99439, shot.getRGB(279, 149), "the sword is not");
    }
}
