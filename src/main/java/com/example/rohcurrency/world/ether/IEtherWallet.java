package com.example.rohcurrency.world.ether;

/**
 * A player's Ether balance.
 */
public interface IEtherWallet {
    /**
     * EtherWallet keeps this at 0 or above, because set and add clamp.
     */
    long get();

    void set(long amount);

    void add(long amount);

    /** Spends amount; false and the balance unchanged when short or amount is negative. */
    boolean trySpend(long amount);
}
