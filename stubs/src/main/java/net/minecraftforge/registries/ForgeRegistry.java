// Stand-in for Minecraft, written for this project.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

/** One registry: values by key, keys by value, and numeric ids in registration order. */
public class ForgeRegistry<V> implements IForgeRegistry<V>, Registry<V> {
    private final Map<ResourceLocation, V> byKey = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();
    private final List<V> byId = new ArrayList<>();

    /**
     * No lock: Forge refuses writes once a registry is frozen after loading.
     */
    @Override public void register(ResourceLocation key, V value) {
        V old = byKey.put(key, value);
        if (old != null) {
            keys.remove(old);
            byId.set(byId.indexOf(old), value);
        } else {
            byId.add(value);
        }
        keys.put(value, key);
    }

    @Override public V getValue(ResourceLocation key) { return byKey.get(key); }
    @Override public ResourceLocation getKey(V value) { return keys.get(value); }
    @Override public ResourceLocation m_7981_(V value) { return keys.get(value); }
    @Override public int m_7447_(V value) { return byId.indexOf(value); }
    @Override public V m_7942_(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }
}
