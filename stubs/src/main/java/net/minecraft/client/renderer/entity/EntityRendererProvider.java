// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    /** create */
    EntityRenderer<T> m_174009_(Context context);

    /**
     * Its bakeLayer gives an empty part for any layer, even an unknown one, where Minecraft
     * throws.
     */
    class Context {
        /** bakeLayer */
        public ModelPart m_174023_(ModelLayerLocation layer) { return new ModelPart(); }
    }
}
