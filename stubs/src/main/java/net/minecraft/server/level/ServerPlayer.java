// Stand-in for Minecraft, written for this project.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;
import standin.Host;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) { super(level); }

    /** displayClientMessage: printed on the console, with its colour when it has one. */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        // Logs to the console where Minecraft sends a packet.
        String color = message instanceof MutableComponent m && m.getColor() != null ? "(" + m.getColor().name().toLowerCase() + ") " : "";
        Host.current().log("[message] " + color + message.getString());
    }
}
