/*
 * Carries an offer index and a quantity as varints. The server handler runs as queued work and
 * checks that the sender has an EtherTraderMenu open and that both values are in range. It then
 * charges through EtherWalletUtil.trySpend, which also syncs the balance, and hands out the items
 * in chunks no larger than the item's limit. On a failed charge it sends the player the shortfall
 * instead, and nothing is given.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.ether.IEtherWallet;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client asks to buy qty times one offer of the open trade screen; the server charges and gives.
 */
public final class BuyOfferC2SPacket {

    private final int offerIndex;
    private final int qty;

    public BuyOfferC2SPacket(int offerIndex, int qty) {
        this.offerIndex = offerIndex;
        this.qty = qty;
    }

    public static void encode(BuyOfferC2SPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.offerIndex);
        buf.m_130130_(msg.qty);
    }

    public static BuyOfferC2SPacket decode(FriendlyByteBuf buf) {
        return new BuyOfferC2SPacket(buf.m_130242_(), buf.m_130242_());
    }

    /**
     * The price comes from the server menu, never from the client. Items that do not fit in the
     * inventory are dropped at the player.
     */
    public static void handle(BuyOfferC2SPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            if (sp == null) return;
            if (!(sp.f_36096_ instanceof EtherTraderMenu menu)) return;
            // A negative or out-of-range index, or a quantity below one, is dropped silently and
            // nothing is charged.
            if (msg.offerIndex < 0 || msg.offerIndex >= menu.getOffers().size() || msg.qty < 1) return;

            EtherTraderMenu.Offer offer = menu.getOffers().get(msg.offerIndex);
            // Widening to long before multiplying keeps int price times int quantity from
            // overflowing; 100000 times 50000 is 5,000,000,000, which fits in a long.
            long total = (long) offer.price() * msg.qty;
            if (!EtherWalletUtil.trySpend(sp, total)) {
                IEtherWallet w = EtherWalletUtil.wallet(sp);
                // A total of 500 against a balance of 120 reports 380; a player without a wallet
                // counts as having 0.
                long shortfall = total - (w != null ? w.get() : 0L);
                sp.m_5661_(Component.m_237110_("gui.rohcurrency.ether_trader.not_enough", money(shortfall)), true);
                return;
            }

            ItemStack proto = offer.stack();
            // The chunk limit is at least 1, so each loop pass lowers left and the loop ends.
            int max = Math.max(1, proto.m_41741_());
            // The prototype's count times the quantity: a count of 16, a quantity of 5 and a limit
            // of 64 give 80 items, handed out as 64 and then 16.
            long left = (long) proto.m_41613_() * msg.qty;
            while (left > 0) {
                int n = (int) Math.min(left, max);
                left -= n;
                ItemStack chunk = proto.m_41777_();
                chunk.m_41764_(n);
                // When the inventory takes only part of a chunk, the rest is dropped at the
                // player; a chunk taken whole is empty and nothing is dropped.
                if (!sp.m_150109_().m_36054_(chunk) && !chunk.m_41619_()) sp.m_36176_(chunk, false);
            }
            menu.m_38946_();
        });
        // Marked as handled at once, while the queued work runs later on the server thread.
        ctx.setPacketHandled(true);
    }

    private static Component money(long v) {
        return Component.m_237110_("gui.rohcurrency.money", String.format("%,d", v));
    }
}
