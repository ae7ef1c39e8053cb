/*
 * Carries a trader entity id as a plain int. On the server thread the id is checked against the
 * entity, its m_20280_ value and its kind before the trader is frozen and the repair menu is
 * opened, with the same id passed on to the client.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.menu.BlacksmithRepairMenu;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkHooks;

public final class RequestOpenBlacksmithRepairMenuC2SPacket {

	private final int entityId;

	public RequestOpenBlacksmithRepairMenuC2SPacket(int entityId) {
		this.entityId = entityId;
	}

	public static void encode(RequestOpenBlacksmithRepairMenuC2SPacket msg, FriendlyByteBuf buf) {
		buf.writeInt(msg.entityId);
	}

	public static RequestOpenBlacksmithRepairMenuC2SPacket decode(FriendlyByteBuf buf) {
		return new RequestOpenBlacksmithRepairMenuC2SPacket(buf.readInt());
	}

	public static void handle(RequestOpenBlacksmithRepairMenuC2SPacket msg, Supplier<NetworkEvent.Context> sup) {
		NetworkEvent.Context ctx = sup.get();
		ServerPlayer sp = ctx.getSender();
		// A packet with no sending player is marked handled and dropped before any work is queued.
		if (sp == null) {
			ctx.setPacketHandled(true);
			return;
		}

		ctx.enqueueWork(() -> {
			Entity e = sp.m_9236_().m_6815_(msg.entityId);
			// Each failed check returns quietly, so nothing is frozen and no screen is sent.
			if (!(e instanceof EtherTraderEntity trader)) return;
			if (sp.m_20280_(trader) > 64.0D) return;
			if (trader.getTraderKind() != TraderKind.BLACKSMITH) return;

			int traderId = trader.m_19879_();

			// Freeze this trader while the blacksmith screen is open.
			trader.freezeForTradeUI();

			// The server menu gets traderId through this lambda and the client reads the int
			// written by openScreen, so both menus name the same entity.
			MenuProvider provider = new SimpleMenuProvider(
					(windowId, inv, player) -> new BlacksmithRepairMenu(windowId, inv, traderId),
					Component.m_237115_("screen.rohcurrency.blacksmith_repair")
			);

			NetworkHooks.openScreen(sp, provider, buf -> buf.writeInt(traderId));
		});

		ctx.setPacketHandled(true);
	}

}
