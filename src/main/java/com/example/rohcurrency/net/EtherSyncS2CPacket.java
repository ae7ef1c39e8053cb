/*
 * Sends the balance as a raw eight-byte long. The client handler queues the write into
 * ClientEtherData on the client's main thread, and screens such as the repair screen read it from
 * there. EtherWalletUtil.sync sends it after each wallet change and at login.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.client.ClientEtherData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: the player's current Ether balance.
 */
public class EtherSyncS2CPacket {

    private final long balance;

    public EtherSyncS2CPacket(long balance) {
        this.balance = balance;
    }

    public static void encode(EtherSyncS2CPacket msg, FriendlyByteBuf buf) {
        buf.writeLong(msg.balance);
    }

    public static EtherSyncS2CPacket decode(FriendlyByteBuf buf) {
        return new EtherSyncS2CPacket(buf.readLong());
    }

    public static void handle(EtherSyncS2CPacket msg, Supplier<NetworkEvent.Context> sup) {
        NetworkEvent.Context ctx = sup.get();
        ctx.enqueueWork(() -> ClientEtherData.set(msg.balance));
        ctx.setPacketHandled(true);
    }
}
