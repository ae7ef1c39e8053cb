// Stand-in for Minecraft, written for this project.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

public class VillagerModel<T extends Entity> {
    /**
     * The root part is ignored; no model is built.
     */
    public VillagerModel(ModelPart root) {}
}
