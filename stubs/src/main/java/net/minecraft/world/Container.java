// Stand-in for Minecraft, written for this project.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    ItemStack m_8020_(int slot);
    void m_6836_(int slot, ItemStack stack);
    int m_6643_();

    /** setChanged */
    default void m_6596_() {}

    /** getMaxStackSize */
    default int m_6893_() { return 64; }
}
