// Stand-in for Minecraft, written for this project.
package net.minecraft.client.model.geom;

/** A baked model part; the stand-in draws no models. */
public final class ModelPart {
}
