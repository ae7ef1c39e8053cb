// Stand-in for Forge, written for this project.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

/** The ids of the mods the host loaded. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> ids = new HashSet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return ids.contains(modId); }

    public void setLoaded(Set<String> loaded) {
        ids.clear();
        ids.addAll(loaded);
    }
}
