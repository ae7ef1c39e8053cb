// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    /** is(key) */
    boolean m_203565_(ResourceKey<T> key);
}
