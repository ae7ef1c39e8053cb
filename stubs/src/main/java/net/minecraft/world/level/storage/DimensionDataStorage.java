// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** Saved data by name; the stand-in world lives in memory, so data is saved and loaded on each read. */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved = new HashMap<>();

    /** computeIfAbsent: a dirty entry is written to a tag and read back, as a reload would. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData data = cache.get(name);
        // A dirty entry comes back as a new object; Minecraft returns the same one.
        if (data != null && data.m_77764_()) data = load.apply(data.m_7176_(new CompoundTag()));
        if (data == null) data = saved.containsKey(name) ? load.apply(saved.get(name)) : create.get();
        cache.put(name, data);
        return (T) data;
    }

    /** save: each entry goes to its tag; the next read loads it from there. */
    public void m_78151_() {
        cache.forEach((name, data) -> saved.put(name, data.m_7176_(new CompoundTag())));
        cache.clear();
    }
}
