// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item.alchemy;

import net.minecraft.world.item.ItemStack;

public final class PotionUtils {
    private PotionUtils() {}

    /** setPotion: stores the potion's id in the stack's tag. */
    public static ItemStack m_43549_(ItemStack stack, Potion potion) {
        // Minecraft uses the potion's registry key, and removes the entry for the empty potion.
        stack.m_41784_().m_128359_("Potion", "minecraft:" + potion.name);
        return stack;
    }
}
