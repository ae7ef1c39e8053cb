/*
 * Holds the wallet capability handle, resolved by CapabilityManager from the IEtherWallet type
 * carried in the anonymous token; RohCurrency and EtherWalletUtil look wallets up through it.
 */
package com.example.rohcurrency.init;

import com.example.rohcurrency.world.ether.IEtherWallet;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

/**
 * The mod's capabilities.
 */
public final class ModCapabilities {
    private ModCapabilities() {}

    public static final Capability<IEtherWallet> ETHER_WALLET = CapabilityManager.get(new CapabilityToken<>() {});
}
