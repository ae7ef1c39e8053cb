package com.example.rohcurrency.world;

import com.example.rohcurrency.world.trade.TraderKind;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per village (the bell's packed position), a bit mask of the trader kinds placed there; bit n is
 * the kind with ordinal n.
 */
public class EtherTraderVillageSavedData extends SavedData {
    /**
     * One bit per kind. With five kinds this is 0b11111 = 31.
     */
    private static final int ALL = (1 << TraderKind.values().length) - 1;

    private final Map<Long, Integer> masks = new HashMap<>();

    public static EtherTraderVillageSavedData get(ServerLevel level) {
        return level.m_8895_().m_164861_(EtherTraderVillageSavedData::load, EtherTraderVillageSavedData::new,
                "rohcurrency_ether_traders");
    }

    /** Reads the masks written by m_7176_; keys that are not numbers are skipped. */
    public static EtherTraderVillageSavedData load(CompoundTag tag) {
        EtherTraderVillageSavedData data = new EtherTraderVillageSavedData();
        for (String key : tag.m_128431_()) {
            try {
                // Keys are the decimal strings that m_7176_ writes for each packed bell position.
                data.masks.put(Long.parseLong(key), tag.m_128451_(key));
            } catch (NumberFormatException ignored) {
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        masks.forEach((key, mask) -> tag.m_128405_(Long.toString(key), mask));
        return tag;
    }

    /** Replaces the village's mask; marks the data dirty when it changes. */
    public void setMask(long village, int mask) {
        Integer old = masks.put(village, mask);
        // old is unboxed here, so the values are compared, not the Integer objects.
        if (old == null || old != mask) m_77762_();
    }

    public boolean isKindSpawned(long village, TraderKind kind) {
        // An unknown village reads as mask 0, with no kind placed.
        return (masks.getOrDefault(village, 0) & (1 << kind.ordinal())) != 0;
    }

    public void markKindSpawned(long village, TraderKind kind) {
        setMask(village, masks.getOrDefault(village, 0) | (1 << kind.ordinal()));
    }

    public boolean allKindsSpawned(long village) {
        // Masking with ALL ignores bits that belong to no current kind.
        return (masks.getOrDefault(village, 0) & ALL) == ALL;
    }
}
