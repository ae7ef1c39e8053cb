package com.example.rohcurrency.world.ether;

import com.example.rohcurrency.init.ModCapabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one EtherWallet to a player.
 */
public class EtherWalletProvider implements ICapabilityProvider {
    private final EtherWallet wallet = new EtherWallet();
    private final LazyOptional<IEtherWallet> lazy = LazyOptional.of(() -> wallet);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return ModCapabilities.ETHER_WALLET.orEmpty(cap, lazy);
    }
}
