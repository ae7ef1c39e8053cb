// Stand-in for Forge, written for this project.
package net.minecraftforge.network;

import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;

public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();

    private PacketDistributor() {}

    public PacketTarget with(Supplier<T> input) { return new PacketTarget(input); }

    public static final class PacketTarget {
        private final Supplier<?> target;

        private PacketTarget(Supplier<?> target) { this.target = target; }

        /**
         * No Forge counterpart; just resolves the supplier.
         */
        public Object target() { return target.get(); }
    }
}
