// Stand-in for Minecraft, written for this project.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Posted on each mod bus once, when the registries take their entries. */
public class RegisterEvent extends Event {
}
