// Stand-in for Minecraft, written for this project.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** A growable byte buffer with a write and a read position. */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writePos;
    private int readPos;

    public FriendlyByteBuf writeByte(int b) {
        if (writePos == data.length) data = Arrays.copyOf(data, data.length * 2);
        data[writePos++] = (byte) b;
        return this;
    }

    public byte readByte() {
        if (readPos >= writePos) throw new IndexOutOfBoundsException("read past the end of the buffer");
        return data[readPos++];
    }

    public FriendlyByteBuf writeBoolean(boolean b) { return writeByte(b ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    public FriendlyByteBuf writeInt(int v) {
        for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s);
        return this;
    }

    public int readInt() {
        int v = 0;
        for (int i = 0; i < 4; i++) v = (v << 8) | (readByte() & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeLong(long v) {
        writeInt((int) (v >>> 32));
        return writeInt((int) v);
    }

    public long readLong() { return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL); }

    /** writeVarInt: seven bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte((v & 0x7F) | 0x80);
            v >>>= 7;
        }
        return writeByte(v);
    }

    /** readVarInt */
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
        throw new IllegalStateException("VarInt too big");
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String s) {
        // No length check is made here, unlike Minecraft, where writeUtf throws once a string
        // passes its maximum length.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        for (byte b : bytes) writeByte(b);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        byte[] bytes = new byte[m_130242_()];
        for (int i = 0; i < bytes.length; i++) bytes[i] = readByte();
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** writeNbt */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        tag.write(this);
        return this;
    }

    /** readNbt */
    public CompoundTag m_130260_() { return CompoundTag.read(this); }

    /** writeItem: presence, item id, count, damage, then the tag if any. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        // Count travels as a VarInt and damage as its own VarInt, with a flag before the tag.
        // Minecraft instead writes the count as one byte and carries damage inside the NBT tag.
        // Only this stub's m_130267_ reads this layout back.
        writeBoolean(!stack.m_41619_());
        if (stack.m_41619_()) return this;
        m_130130_(BuiltInRegistries.f_257033_.m_7447_(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        m_130130_(stack.m_41773_());
        CompoundTag tag = stack.m_41783_();
        writeBoolean(tag != null);
        return tag != null ? m_130079_(tag) : this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!readBoolean()) return ItemStack.f_41583_;
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7942_(m_130242_()), m_130242_());
        stack.m_41721_(m_130242_());
        if (readBoolean()) stack.m_41751_(m_130260_());
        return stack;
    }
}
