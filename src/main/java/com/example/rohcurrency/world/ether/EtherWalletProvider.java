/*
 * Gives its holder one EtherWallet through the ETHER_WALLET capability and saves it as a single
 * long under the Balance key. Loading goes through set, so a stored negative value reads back as
 * 0.
 */
package com.example.rohcurrency.world.ether;

import com.example.rohcurrency.init.ModCapabilities;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attaches one EtherWallet to a player; Forge saves its balance with the player.
 */
public class EtherWalletProvider implements ICapabilitySerializable<CompoundTag> {
    private final EtherWallet wallet = new EtherWallet();
    /**
     * Built once and returned for every matching query, so all callers of getCapability share this
     * one wallet.
     */
    private final LazyOptional<IEtherWallet> lazy = LazyOptional.of(() -> wallet);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return ModCapabilities.ETHER_WALLET.orEmpty(cap, lazy);
    }

    @Override
    public CompoundTag serializeNBT() {
        CompoundTag tag = new CompoundTag();
        // The key must match the one read in deserializeNBT, or a saved balance loads as 0.
        tag.m_128356_("Balance", wallet.get());
        return tag;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        wallet.set(tag.m_128454_("Balance"));
    }
}
