/*
 * Lets a player pay a fixed Ether cost for a new offer list from the trader whose screen they have
 * open. The entity id is written with m_130130_ and read with m_130242_, which must stay paired.
 * On the server thread the handler checks the open menu, the entity and its m_20280_ value, then
 * charges the wallet and sends the new balance. After that it rerolls the offers, stores them in
 * the menu, sends them to the client and calls m_38946_.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.init.ModCapabilities;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.ether.IEtherWallet;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public final class RerollTraderOffersC2SPacket {
    /** Cost for rerolling trader offers, paid from the Ether wallet. */
    private static final long REROLL_COST = 2_000L;

    private final int entityId;

    public RerollTraderOffersC2SPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(RerollTraderOffersC2SPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
    }

    public static RerollTraderOffersC2SPacket decode(FriendlyByteBuf buf) {
        return new RerollTraderOffersC2SPacket(buf.m_130242_());
    }

    public static void handle(RerollTraderOffersC2SPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            if (sp == null) return;

            // A reroll applies only while the sender's open menu is an EtherTraderMenu for this
            // same entity id; otherwise it is dropped before any charge.
            if (!(sp.f_36096_ instanceof EtherTraderMenu menu)) return;
            if (menu.getTraderEntityId() != msg.entityId) return;

            ServerLevel sl = (ServerLevel) sp.m_9236_();
            Entity e = sl.m_6815_(msg.entityId);
            if (!(e instanceof EtherTraderEntity trader)) return;

            // Range guard
            if (sp.m_20280_(trader) > 64.0) return;

            // Wallet spend
            IEtherWallet w = sp.getCapability(ModCapabilities.ETHER_WALLET).resolve().orElse(null);
            if (w == null) return;
            long bal = w.get();
            // For example, a balance of 1,500 gives need = 500, which the message shows, and
            // nothing is spent.
            if (bal < REROLL_COST) {
                long need = Math.max(0, REROLL_COST - bal);
                sp.m_5661_(Component.m_237110_("gui.rohcurrency.ether_trader.reroll_not_enough", money(need)), true);
                return;
            }
            // trySpend can still refuse after the balance check. In that case the message quotes
            // the full cost of 2,000, not a shortfall.
            if (!w.trySpend(REROLL_COST)) {
                sp.m_5661_(Component.m_237110_("gui.rohcurrency.ether_trader.reroll_not_enough", money(REROLL_COST)), true);
                return;
            }

            // Sync the new wallet balance to the client.
            ModNetwork.sendToPlayer(sp, new EtherSyncS2CPacket(w.get()));

            // Reroll & refresh UI
            List<EtherTraderMenu.Offer> fresh = trader.rerollFixedOffers(sl);
            TraderKind kind = trader.getTraderKind();
            menu.setKind(kind);
            // The server menu is updated before TraderOffersS2CPacket goes out, so server and
            // client hold the same fresh list.
            menu.setOffers(fresh);

            ModNetwork.sendToPlayer(sp, new TraderOffersS2CPacket(msg.entityId, kind, fresh));

            // Ensure the client sees updated slots immediately.
            menu.m_38946_();
        });
        ctx.setPacketHandled(true);
    }

    /**
     * Uses the default locale's digit grouping, so 2000 becomes "2,000" where that separator is a
     * comma, placed inside the gui.rohcurrency.money text.
     */
    private static Component money(long v) {
        return Component.m_237110_("gui.rohcurrency.money", String.format("%,d", v));
    }
}
