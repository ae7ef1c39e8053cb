// Stand-in for Minecraft, written for this project.
package net.minecraft.world.inventory;

public enum ClickType {
    /**
     * Only two of Minecraft's seven click types.
     */
    PICKUP, QUICK_MOVE
}
