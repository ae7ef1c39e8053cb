/*
 * Backs the Ether trader screen: seven sell slots where the player places items the trader will
 * buy, the player inventory, and a list of offers that is not slot-based but is sent to the client
 * in the opening buffer. Sellability and sell value come from a static item-to-price map built
 * once from the BuyFromPlayer entries of TradeCatalog's defaults. The server writes the trader id,
 * kind and offers with writeOpeningData, and the buffer constructor reads them back in the same
 * order. On close, the server passes the sell slots to the player-clearing call and unfreezes the
 * trader if its id was set.
 */
package com.example.rohcurrency.world.menu;

import com.example.rohcurrency.init.ModMenus;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.trade.TradeCatalog;
import com.example.rohcurrency.world.trade.TradeDef;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class EtherTraderMenu extends AbstractContainerMenu {

    // --- UI layout ---
    // Background image is 420x240
    public static final int IMAGE_W = 420;
    public static final int IMAGE_H = 240;

    // Sell slots row
    public static final int SELL_X = 65;
    public static final int SELL_Y = 194;
    /**
     * Also the size of sellInv and the first menu index of the player inventory slots.
     */
    public static final int SELL_SLOTS = 7;

    // Player inventory (right side)
    public static final int PLAYER_X = 232;
    public static final int PLAYER_INV_Y = 77;
    public static final int PLAYER_HOTBAR_Y = 135;

    // Offers area: 14 slots
    public static final int MAX_OFFERS = 14;

    /**
     * One displayed offer; its price travels as an int right after the stack.
     */
    public record Offer(ItemStack stack, int price) {}

    private final Container sellInv;
    /**
     * Filled by setOffers or by reading the opening buffer; getOffers returns this live list, not
     * a copy.
     */
    private final List<Offer> offers = new ArrayList<>();

    public List<Offer> getOffers() { return offers; }

    // -----------------------------------------------------------------------
    // Trader kind
    // -----------------------------------------------------------------------

    private TraderKind kind = TraderKind.BLACKSMITH;
    public TraderKind getKind() { return kind; }
    /**
     * Null falls back to BLACKSMITH, the same default that writeOpeningData uses.
     */
    public void setKind(TraderKind kind) { this.kind = (kind != null) ? kind : TraderKind.BLACKSMITH; }

    // Trader entity id (used to unfreeze the trader on close)
    private int traderEntityId = -1;
    /**
     * -1 means no trader; the close handler looks the trader up only when the id is zero or more.
     */
    public int getTraderEntityId() { return traderEntityId; }
    public void setTraderEntityId(int id) { this.traderEntityId = id; }

    // -----------------------------------------------------------------------
    // Selling (player->trader) rules
    // -----------------------------------------------------------------------

    private static final Map<Item, Integer> BUY_PRICE_PER_UNIT = buildBuyPriceMap();

    /**
     * Skips defs whose cost stack is empty or has no count; a later def for the same item
     * overwrites an earlier one, and the stored value is etherPay whatever item count the cost
     * asks for.
     */
    private static Map<Item, Integer> buildBuyPriceMap() {
        Map<Item, Integer> map = new HashMap<>();
        for (TradeDef def : TradeCatalog.buildDefaults()) {
            if (def instanceof TradeDef.BuyFromPlayer buy) {
                ItemStack cost = buy.cost();
                if (cost.m_41619_() || cost.m_41613_() <= 0) continue;
                map.put(cost.m_41720_(), buy.etherPay());
            }
        }
        return map;
    }

    /**
     * Any item with a map entry counts as sellable; both the sell slot filter and sellValueOf use
     * this.
     */
    public static boolean isSellable(ItemStack stack) {
        return !stack.m_41619_() && BUY_PRICE_PER_UNIT.containsKey(stack.m_41720_());
    }

    public static long sellValueOf(ItemStack stack) {
        if (!isSellable(stack)) return 0L;
        int per = BUY_PRICE_PER_UNIT.getOrDefault(stack.m_41720_(), 0);
        if (per <= 0) return 0L;
        // Widens to long before multiplying, so 3 per unit times 64 items gives 192; unsellable
        // items and non-positive prices give 0.
        return (long) per * stack.m_41613_();
    }

    // -----------------------------------------------------------------------
    // Construction
    // -----------------------------------------------------------------------

    // Reads the data written by writeOpeningData
    public EtherTraderMenu(int id, Inventory playerInv, FriendlyByteBuf buf) {
        // Buffer order must match writeOpeningData: trader id, kind ordinal, then the offer count
        // and offers; a null buffer keeps the defaults (id -1, BLACKSMITH, no offers).
        this(id, playerInv);
        if (buf != null) {
            this.traderEntityId = buf.m_130242_();
            this.kind = TraderKind.fromOrdinal(buf.m_130242_());
            readOffersFromBuf(buf);
        }
    }

    /**
     * Adds slots in a fixed order that quick move relies on: sell slots 0 to 6, main inventory 7
     * to 33, hotbar 34 to 42.
     */
    public EtherTraderMenu(int id, Inventory playerInv) {
        super(ModMenus.ETHER_TRADER_MENU.get(), id);
        this.sellInv = new SimpleContainer(SELL_SLOTS);

        // Sell slots (player places items here)
        for (int i = 0; i < SELL_SLOTS; i++) {
            this.m_38897_(new Slot(sellInv, i, SELL_X + i * 18, SELL_Y) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    // Only items the trader buys may be placed here.
                    return isSellable(stack);
                }
            });
        }

        // Player inventory
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int invIndex = col + row * 9 + 9;
                this.m_38897_(new Slot(playerInv, invIndex, PLAYER_X + col * 18, PLAYER_INV_Y + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInv, col, PLAYER_X + col * 18, PLAYER_HOTBAR_Y));
        }
    }

    // -----------------------------------------------------------------------
    // Offers sync
    // -----------------------------------------------------------------------

    public void setOffers(List<Offer> list) {
        // Copies the entries into the menu's own list; a null list just empties it.
        offers.clear();
        if (list != null) offers.addAll(list);
    }

    public static void writeOpeningData(FriendlyByteBuf buf, int traderEntityId, TraderKind kind, List<Offer> offers) {
        buf.m_130130_(traderEntityId);
        buf.m_130130_(kind != null ? kind.ordinal() : TraderKind.BLACKSMITH.ordinal());
        writeOffersToBuf(buf, offers);
    }

    /**
     * The count is written even for a null list (as 0), so the reader always finds a count first;
     * each offer is then its stack followed by its price.
     */
    public static void writeOffersToBuf(FriendlyByteBuf buf, List<Offer> offers) {
        int n = (offers == null) ? 0 : offers.size();
        buf.m_130130_(n);
        if (offers == null) return;
        for (Offer o : offers) {
            buf.m_130055_(o.stack());
            buf.m_130130_(o.price());
        }
    }

    private void readOffersFromBuf(FriendlyByteBuf buf) {
        offers.clear();
        int n = buf.m_130242_();
        for (int i = 0; i < n; i++) {
            ItemStack stack = buf.m_130267_();
            int price = buf.m_130242_();
            offers.add(new Offer(stack, price));
        }
    }

    /**
     * Draws up to max distinct entries by removing each pick from a working copy, leaving the pool
     * untouched; a pool of 5 with max 3 gives 3 random entries, and a pool of 2 with max 3 gives
     * both.
     */
    public static <T> List<T> pickUnique(List<T> pool, int max, RandomSource random) {
        List<T> tmp = new ArrayList<>(pool);
        List<T> out = new ArrayList<>(Math.min(max, tmp.size()));
        while (!tmp.isEmpty() && out.size() < max) {
            out.add(tmp.remove(random.m_188503_(tmp.size())));
        }
        return out;
    }

    // -----------------------------------------------------------------------
    // Lifecycle
    // -----------------------------------------------------------------------

    @Override
    public boolean m_6875_(Player player) {
        // No distance or entity check: the menu stays open wherever the trader is.
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        if (!player.m_9236_().f_46443_) {
            // Server only: sellInv goes to m_150411_ with the closing player before the trader is
            // looked up.
            this.m_150411_(player, sellInv);

            // Unfreeze trader after GUI closes
            if (traderEntityId >= 0 && player instanceof ServerPlayer sp) {
                var e = sp.m_9236_().m_6815_(traderEntityId);
                if (e instanceof EtherTraderEntity trader) {
                    trader.unfreezeForTradeUI();
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Quick move (shift+click)
    // -----------------------------------------------------------------------

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack empty = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return empty;

        ItemStack stack = slot.m_7993_();
        ItemStack copy = stack.m_41777_();

        // Ranges follow the constructor order: sell slots first, then every player slot up to the
        // end of the list.
        int sellStart = 0;
        int sellEnd = SELL_SLOTS;
        int playerStart = sellEnd;
        int playerEnd = this.f_38839_.size();

        // From sell slots -> player inventory
        if (index < sellEnd) {
            // Sell slot contents go to the player slots, searching from the end; player items go
            // into the sell slots, starting from the first.
            if (!this.m_38903_(stack, playerStart, playerEnd, true)) return empty;
        } else {
            // From player inventory -> sell slots
            if (!this.m_38903_(stack, sellStart, sellEnd, false)) return empty;
        }

        // An emptied source slot is set to the empty stack; a partly moved one is only marked
        // changed.
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();

        return copy;
    }
}
