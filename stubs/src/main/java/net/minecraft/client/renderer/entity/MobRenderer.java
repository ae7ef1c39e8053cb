// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M> extends EntityRenderer<T> {
    /**
     * Model and shadow radius are ignored here.
     */
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) { super(context); }
}
