// Stand-in for Minecraft, written for this project.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() { super(true, 0L); }
}
