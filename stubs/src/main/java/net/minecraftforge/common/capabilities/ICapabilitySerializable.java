// Stand-in for Forge, written for this project.
package net.minecraftforge.common.capabilities;

import net.minecraft.nbt.Tag;

/** A capability provider whose data is saved with its entity, under ForgeCaps. */
public interface ICapabilitySerializable<T extends Tag> extends ICapabilityProvider {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
