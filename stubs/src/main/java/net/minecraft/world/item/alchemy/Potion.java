// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item.alchemy;

public class Potion {
    /**
     * Only a name; Minecraft's potions also carry effects.
     */
    final String name;

    public Potion(String name) { this.name = name; }
}
