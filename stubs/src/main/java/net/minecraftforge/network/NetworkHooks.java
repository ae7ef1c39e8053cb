// Stand-in for Forge, written for this project.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import standin.Host;

public final class NetworkHooks {
    private NetworkHooks() {}

    /** Opens the menu on the server and, from the extra data, on the client with its screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        Host.current().openMenu(player, provider, extraData);
    }
}
