/*
 * Carries a trader's entity id, kind ordinal and offer list to the client. Encoding delegates the
 * list to EtherTraderMenu.writeOffersToBuf while decode reads it by hand, so both must change
 * together. The client applies the update only to an open EtherTraderMenu whose trader id matches,
 * so a packet about another trader has no effect.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server sends a trader's new offers to the client whose trade screen shows that trader.
 */
public final class TraderOffersS2CPacket {

    private final int entityId;
    private final TraderKind kind;
    private final List<EtherTraderMenu.Offer> offers;

    public TraderOffersS2CPacket(int entityId, TraderKind kind, List<EtherTraderMenu.Offer> offers) {
        this.entityId = entityId;
        this.kind = kind;
        this.offers = offers;
    }

    public static void encode(TraderOffersS2CPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        buf.m_130130_(msg.kind.ordinal());
        EtherTraderMenu.writeOffersToBuf(buf, msg.offers);
    }

    /** Reads the format of EtherTraderMenu.writeOffersToBuf: count, then item and price each. */
    public static TraderOffersS2CPacket decode(FriendlyByteBuf buf) {
        int id = buf.m_130242_();
        TraderKind kind = TraderKind.fromOrdinal(buf.m_130242_());
        int n = buf.m_130242_();
        // The count read from the buffer sizes the list before the items are read.
        List<EtherTraderMenu.Offer> offers = new ArrayList<>(n);
        for (int i = 0; i < n; i++) {
            // Java evaluates the arguments left to right, so the item is read before the price,
            // matching the write order.
            offers.add(new EtherTraderMenu.Offer(buf.m_130267_(), buf.m_130242_()));
        }
        return new TraderOffersS2CPacket(id, kind, offers);
    }

    /** Ignored unless the open menu is the trade menu of this same trader. */
    public static void handle(TraderOffersS2CPacket msg, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> {
            // The player is null until the client is in a world, so the update is skipped then.
            var player = Minecraft.m_91087_().f_91074_;
            if (player != null && player.f_36096_ instanceof EtherTraderMenu menu
                    && menu.getTraderEntityId() == msg.entityId) {
                // The kind is set before the offers, so the menu already holds the new kind when
                // the offers arrive.
                menu.setKind(msg.kind);
                menu.setOffers(msg.offers);
            }
        });
        ctx.setPacketHandled(true);
    }
}
