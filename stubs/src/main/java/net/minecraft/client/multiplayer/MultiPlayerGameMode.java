// Stand-in for Minecraft, written for this project.
package net.minecraft.client.multiplayer;

import standin.Host;

public class MultiPlayerGameMode {
    public void m_105208_(int containerId, int buttonId) {
        // Goes to Host instead of a packet to the server.
        Host.current().menuButton(containerId, buttonId);
    }
}
