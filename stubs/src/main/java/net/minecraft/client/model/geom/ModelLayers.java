// Stand-in for Minecraft, written for this project.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    /** VILLAGER */
    public static final ModelLayerLocation f_171210_ = new ModelLayerLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "villager"), "main");

    private ModelLayers() {}
}
