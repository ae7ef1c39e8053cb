// Stand-in for Forge, written for this project.
package net.minecraftforge.network;

import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private NetworkRegistry() {}

    public static final class ChannelBuilder {
        private final ResourceLocation name;
        private Supplier<String> version;
        private Predicate<String> clientAccepts;
        private Predicate<String> serverAccepts;

        private ChannelBuilder(ResourceLocation name) { this.name = name; }

        public static ChannelBuilder named(ResourceLocation name) { return new ChannelBuilder(name); }

        public ChannelBuilder networkProtocolVersion(Supplier<String> version) {
            this.version = version;
            return this;
        }

        public ChannelBuilder clientAcceptedVersions(Predicate<String> accepts) {
            this.clientAccepts = accepts;
            return this;
        }

        public ChannelBuilder serverAcceptedVersions(Predicate<String> accepts) {
            this.serverAccepts = accepts;
            return this;
        }

        /** Client and server here are the same build, so each side must accept the channel's own version. */
        public SimpleChannel simpleChannel() {
            String v = version.get();
            // Forge tests these predicates against the other side's version when connecting; this
            // stub tests them once, here, against its own.
            if (!clientAccepts.test(v) || !serverAccepts.test(v))
                throw new IllegalStateException("Channel " + name + " refuses its own version " + v);
            return new SimpleChannel(name);
        }
    }
}
