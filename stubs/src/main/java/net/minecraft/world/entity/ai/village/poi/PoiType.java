// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.ai.village.poi;

public class PoiType {
}
