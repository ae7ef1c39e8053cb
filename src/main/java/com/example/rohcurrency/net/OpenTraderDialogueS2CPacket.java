/*
 * Sent from EtherTraderEntity's interaction handler on the server with the trader's entity id and
 * kind, both written as varints. The client turns them back into a TraderDialogueScreen on its
 * main thread, replacing whatever screen is open.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.client.screen.TraderDialogueScreen;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server tells the client to open the dialogue screen of the trader the player right-clicked.
 */
public final class OpenTraderDialogueS2CPacket {

    private final int entityId;
    private final TraderKind kind;

    public OpenTraderDialogueS2CPacket(int entityId, TraderKind kind) {
        this.entityId = entityId;
        this.kind = kind;
    }

    public static void encode(OpenTraderDialogueS2CPacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId);
        // The kind travels as its ordinal and is read back with TraderKind.fromOrdinal, so both
        // sides need the same constant order in TraderKind.
        buf.m_130130_(msg.kind.ordinal());
    }

    public static OpenTraderDialogueS2CPacket decode(FriendlyByteBuf buf) {
        return new OpenTraderDialogueS2CPacket(buf.m_130242_(), TraderKind.fromOrdinal(buf.m_130242_()));
    }

    public static void handle(OpenTraderDialogueS2CPacket msg, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> Minecraft.m_91087_().m_91152_(new TraderDialogueScreen(msg.entityId, msg.kind)));
        ctx.setPacketHandled(true);
    }
}
