package com.example.rohcurrency.net;

import com.example.rohcurrency.world.menu.EtherTraderMenu;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client confirms a sale; the server pays out what lies in the sell slots of the open trade menu.
 */
public final class SellItemsC2SPacket {

    /**
     * No payload: every value is read from the server's open menu.
     */
    public static void encode(SellItemsC2SPacket msg, FriendlyByteBuf buf) {
    }

    public static SellItemsC2SPacket decode(FriendlyByteBuf buf) {
        return new SellItemsC2SPacket();
    }

    /** The value is recomputed on the server; the client's estimate is not trusted. */
    public static void handle(SellItemsC2SPacket msg, Supplier<NetworkEvent.Context> ctxSup) {
        NetworkEvent.Context ctx = ctxSup.get();
        ctx.enqueueWork(() -> {
            ServerPlayer sp = ctx.getSender();
            if (sp == null) return;
            if (!(sp.f_36096_ instanceof EtherTraderMenu menu)) return;

            long total = 0L;
            // Only the first SELL_SLOTS menu slots are sell slots; the player inventory slots
            // follow them.
            for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
                total += EtherTraderMenu.sellValueOf(menu.m_38853_(i).m_7993_());
            }
            // Without a wallet the goods stay where they are.
            if (total <= 0 || EtherWalletUtil.wallet(sp) == null) return;

            // Payment comes first. The clearing loop re-checks each slot, so items worth nothing
            // stay where they are.
            EtherWalletUtil.add(sp, total);
            for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
                if (EtherTraderMenu.sellValueOf(menu.m_38853_(i).m_7993_()) > 0) {
                    menu.m_38853_(i).m_5852_(ItemStack.f_41583_);
                }
            }
            menu.m_38946_();
        });
        ctx.setPacketHandled(true);
    }
}
