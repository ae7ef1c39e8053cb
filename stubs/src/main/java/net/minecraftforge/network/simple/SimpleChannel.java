// Stand-in for Forge, written for this project.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.Host;

/** Each message is encoded with its id, decoded on the other side and handed to its handler. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byId = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    /**
     * Nothing crosses a network here: deliver encodes, decodes and handles at once, with the
     * host's player as sender.
     */
    public <M> void sendToServer(M message) { deliver(message, Host.current().player); }

    /** There is one client: the message reaches it when it is meant for its player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Only the host's player receives; Forge can reach any player.
        if (target.target() == Host.current().player) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, ServerPlayer sender) {
        MessageBuilder<M> out = (MessageBuilder<M>) byClass.get(message.getClass());
        if (out == null) throw new IllegalStateException(name + ": unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.id);
        out.encoder.accept(message, buf);
        MessageBuilder<Object> in = (MessageBuilder<Object>) byId.get(buf.m_130242_());
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        in.consumer.accept(in.decoder.apply(buf), () -> context);
    }

    public static final class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;

        private MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        /**
         * Kept as is and called directly in deliver; Forge queues it on the main thread.
         */
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            channel.byClass.put(type, this);
            channel.byId.put(id, this);
        }
    }
}
