// Stand-in for Minecraft, written for this project.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    /** getKey */
    ResourceLocation m_7981_(T value);
    /** getId */
    int m_7447_(T value);
    /** byId */
    T m_7942_(int id);
}
