// Stand-in for Minecraft, written for this project.
package net.minecraft.nbt;

public interface Tag {
    /** TAG_COMPOUND */
    int f_178203_ = 10;
}
