/*
 * Holds one long Ether balance that starts at 0. set clamps to zero, add goes through set, and
 * trySpend subtracts only a non-negative amount the balance covers.
 */
package com.example.rohcurrency.world.ether;

/**
 * Wallet starting at 0 whose balance never goes below 0.
 */
public class EtherWallet implements IEtherWallet {
    private long balance;

    @Override
    public long get() {
        return balance;
    }

    @Override
    public void set(long amount) {
        balance = Math.max(0L, amount);
    }

    @Override
    public void add(long amount) {
        set(balance + amount);
    }

    @Override
    public boolean trySpend(long amount) {
        // A negative amount is refused here so that a spend can never raise the balance.
        if (amount < 0 || amount > balance) return false;
        balance -= amount;
        return true;
    }
}
