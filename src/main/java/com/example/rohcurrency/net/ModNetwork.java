/*
 * Builds the mod's single Forge network channel and registers eight packet classes on it, each
 * with a numeric id, an encoder, a decoder and a main-thread handler. It also gives a helper that
 * sends one message to one player. register must run before any packet is sent or received. Each
 * id comes from the order of the calls in it, so client and server must run the same list in the
 * same order.
 */
package com.example.rohcurrency.net;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private ModNetwork() {}

    /**
     * Both sides accept the channel only when the other reports exactly this string, so builds
     * with different strings refuse each other's channel.
     */
    private static final String PROTOCOL = "3";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("rohcurrency", "main"))
            .networkProtocolVersion(() -> PROTOCOL)
            .clientAcceptedVersions(PROTOCOL::equals)
            .serverAcceptedVersions(PROTOCOL::equals)
            .simpleChannel();

    /**
     * The counter is shared by all registrations and keeps counting across calls, so the ids match
     * the order below only if register runs once.
     */
    private static int nextId = 0;

    public static void register() {
        // Ids follow the order written here: this packet gets 0 and the blacksmith request gets 7.
        // Inserting a packet mid-list shifts every later id.
        CHANNEL.messageBuilder(EtherSyncS2CPacket.class, nextId++)
                .encoder(EtherSyncS2CPacket::encode)
                .decoder(EtherSyncS2CPacket::decode)
                .consumerMainThread(EtherSyncS2CPacket::handle)
                .add();

        // Packets for in-world trader talk + trade UI
        CHANNEL.messageBuilder(OpenTraderDialogueS2CPacket.class, nextId++)
                .encoder(OpenTraderDialogueS2CPacket::encode)
                .decoder(OpenTraderDialogueS2CPacket::decode)
                .consumerMainThread(OpenTraderDialogueS2CPacket::handle)
                .add();

        CHANNEL.messageBuilder(TraderOffersS2CPacket.class, nextId++)
                .encoder(TraderOffersS2CPacket::encode)
                .decoder(TraderOffersS2CPacket::decode)
                .consumerMainThread(TraderOffersS2CPacket::handle)
                .add();

        CHANNEL.messageBuilder(BuyOfferC2SPacket.class, nextId++)
                .encoder(BuyOfferC2SPacket::encode)
                .decoder(BuyOfferC2SPacket::decode)
                .consumerMainThread(BuyOfferC2SPacket::handle)
                .add();

        CHANNEL.messageBuilder(SellItemsC2SPacket.class, nextId++)
                .encoder(SellItemsC2SPacket::encode)
                .decoder(SellItemsC2SPacket::decode)
                .consumerMainThread(SellItemsC2SPacket::handle)
                .add();

        CHANNEL.messageBuilder(RequestOpenTraderMenuC2SPacket.class, nextId++)
                .encoder(RequestOpenTraderMenuC2SPacket::encode)
                .decoder(RequestOpenTraderMenuC2SPacket::decode)
                .consumerMainThread(RequestOpenTraderMenuC2SPacket::handle)
                .add();

        CHANNEL.messageBuilder(RerollTraderOffersC2SPacket.class, nextId++)
                .encoder(RerollTraderOffersC2SPacket::encode)
                .decoder(RerollTraderOffersC2SPacket::decode)
                .consumerMainThread(RerollTraderOffersC2SPacket::handle)
                .add();
        CHANNEL.messageBuilder(RequestOpenBlacksmithRepairMenuC2SPacket.class, nextId++)
                .encoder(RequestOpenBlacksmithRepairMenuC2SPacket::encode)
                .decoder(RequestOpenBlacksmithRepairMenuC2SPacket::decode)
                .consumerMainThread(RequestOpenBlacksmithRepairMenuC2SPacket::handle)
                .add();

    }

    /**
     * This reaches only the given player's connection. msg should be an instance of a class
     * registered above, so the channel can find its encoder.
     */
    public static void sendToPlayer(ServerPlayer sp, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> sp), msg);
    }
}
