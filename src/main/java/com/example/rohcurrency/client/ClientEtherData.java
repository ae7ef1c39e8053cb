package com.example.rohcurrency.client;

/**
 * The client's copy of the player's Ether balance, set by EtherSyncS2CPacket.
 */
public final class ClientEtherData {
    /**
     * Stays zero until the first sync packet arrives.
     */
    private static long balance;

    private ClientEtherData() {}

    public static long get() {
        return balance;
    }

    public static void set(long value) {
        balance = value;
    }
}
