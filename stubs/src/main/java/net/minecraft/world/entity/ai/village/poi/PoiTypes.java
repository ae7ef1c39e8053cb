// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class PoiTypes {
    private PoiTypes() {}

    /** MEETING (the bell) */
    public static final ResourceKey<PoiType> f_218061_ = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "meeting"));
}
