/*
 * Handles a request to open the general trader screen. On the server thread it checks the entity
 * and its m_20280_ value, then reads the trader's kind and offer list once and freezes the trader.
 * The same kind and offers go into the server menu and into the opening data sent to the client.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public class RequestOpenTraderMenuC2SPacket {

	private final int entityId;

	public RequestOpenTraderMenuC2SPacket(int entityId) {
		this.entityId = entityId;
	}

	public static void encode(RequestOpenTraderMenuC2SPacket msg, FriendlyByteBuf buf) {
		buf.writeInt(msg.entityId);
	}

	public static RequestOpenTraderMenuC2SPacket decode(FriendlyByteBuf buf) {
		return new RequestOpenTraderMenuC2SPacket(buf.readInt());
	}

	public static void handle(RequestOpenTraderMenuC2SPacket msg, Supplier<NetworkEvent.Context> sup) {
		NetworkEvent.Context ctx = sup.get();
		ServerPlayer sp = ctx.getSender();
		// With no sending player the packet is marked handled and nothing is queued.
		if (sp == null) {
			ctx.setPacketHandled(true);
			return;
		}

		ctx.enqueueWork(() -> {
			Entity e = sp.m_9236_().m_6815_(msg.entityId);
			// Unlike the blacksmith request, this one accepts a trader of any kind.
			if (!(e instanceof EtherTraderEntity trader)) return;

			// range guard
			if (sp.m_20280_(trader) > 64.0D) return;

			TraderKind kind = trader.getTraderKind();
			ServerLevel sl = (ServerLevel) sp.m_9236_();
			// getFixedOffers needs a ServerLevel, hence the cast. The list is fetched once, before
			// the menu exists, so the factory and writeOpeningData share the same list.
			var offers = trader.getFixedOffers(sl);

			int traderId = trader.m_19879_();

			// Freeze this trader while the screen is open.
			trader.freezeForTradeUI();

			// The factory sets the id, kind and offers right after construction, the same three
			// values writeOpeningData sends to the client.
			MenuProvider provider = new SimpleMenuProvider(
					(windowId, inv, player) -> {
						EtherTraderMenu menu = new EtherTraderMenu(windowId, inv);
						menu.setTraderEntityId(traderId);
						menu.setKind(kind);
						menu.setOffers(offers);
						return menu;
					},
					Component.m_237115_("screen.rohcurrency.trader")
			);


			// Open the screen with the trader's id, kind and offers as extra data for the client.
			NetworkHooks.openScreen(sp, provider, buf -> EtherTraderMenu.writeOpeningData(buf, traderId, kind, offers));
		});

		ctx.setPacketHandled(true);

	}

}
