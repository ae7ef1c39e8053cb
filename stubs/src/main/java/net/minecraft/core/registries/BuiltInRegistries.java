// Stand-in for Minecraft, written for this project.
package net.minecraft.core.registries;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistry;

public final class BuiltInRegistries {
    private BuiltInRegistries() {}

    /** ITEM; the same registry as ForgeRegistries.ITEMS. */
    public static final ForgeRegistry<Item> f_257033_ = new ForgeRegistry<>();
}
