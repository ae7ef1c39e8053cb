package com.example.rohcurrency.net;

import com.example.rohcurrency.init.ModCapabilities;
import com.example.rohcurrency.world.ether.IEtherWallet;

import net.minecraft.server.level.ServerPlayer;

/**
 * Server-side wallet access that sends the new balance to the player after each change.
 */
public final class EtherWalletUtil {
    private EtherWalletUtil() {}

    /** The player's wallet, or null when it has none. */
    public static IEtherWallet wallet(ServerPlayer sp) {
        return sp.getCapability(ModCapabilities.ETHER_WALLET).resolve().orElse(null);
    }

    /** Spends amount and syncs; false (nothing spent) without a wallet or when short. */
    public static boolean trySpend(ServerPlayer sp, long amount) {
        IEtherWallet w = wallet(sp);
        if (w == null || !w.trySpend(amount)) return false;
        // The client is told only when money actually left the wallet.
        sync(sp);
        return true;
    }

    public static void add(ServerPlayer sp, long amount) {
        IEtherWallet w = wallet(sp);
        // Without a wallet the amount is lost and no sync is sent.
        if (w == null) return;
        w.add(amount);
        sync(sp);
    }

    /** Sends the balance to the player's client. */
    public static void sync(ServerPlayer sp) {
        IEtherWallet w = wallet(sp);
        // Without a wallet no packet is sent and the client keeps its last value.
        if (w != null) ModNetwork.sendToPlayer(sp, new EtherSyncS2CPacket(w.get()));
    }
}
