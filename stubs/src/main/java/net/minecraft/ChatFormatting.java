// Stand-in for Minecraft, written for this project.
package net.minecraft;

public enum ChatFormatting {
    /**
     * Only RED exists here; Minecraft's enum has every colour and style code.
     */
    RED
}
