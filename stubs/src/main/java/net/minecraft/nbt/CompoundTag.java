// Stand-in for Minecraft, written for this project.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;

/** Named values: ints, longs, doubles, strings and tags; only ints, longs and strings go on the wire. */
public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128405_(String key, int v) { values.put(key, v); }
    /**
     * Only a stored int counts, and the long and double getters below likewise; Minecraft converts
     * any numeric tag.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer i ? i : 0; }
    public void m_128356_(String key, long v) { values.put(key, v); }
    public long m_128454_(String key) { return values.get(key) instanceof Long l ? l : 0L; }
    public void m_128359_(String key, String v) { values.put(key, v); }
    public String m_128461_(String key) { return values.get(key) instanceof String s ? s : ""; }
    public void m_128347_(String key, double v) { values.put(key, v); }
    public double m_128459_(String key) { return values.get(key) instanceof Double d ? d : 0; }
    /** put */
    public void m_128365_(String key, Tag v) { values.put(key, v); }
    /** get */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag t ? t : null; }
    /** getCompound */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    /** getList: the stand-in keeps lists of compounds only. */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag l ? l : new ListTag(); }
    public Set<String> m_128431_() { return values.keySet(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }

    /** copy */
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        // Nested tags are shared with the source, unlike Minecraft's copy, which copies them
        // deeply.
        c.values.putAll(values);
        return c;
    }

    /** On the wire: entry count, then name, type (0 int, 1 long, 2 string) and value of each. */
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(values.size());
        values.forEach((k, v) -> {
            buf.m_130070_(k);
            if (v instanceof Integer i) buf.writeByte(0).writeInt(i);
            else if (v instanceof Long l) buf.writeByte(1).writeLong(l);
            else buf.writeByte(2).m_130070_((String) v);
        });
    }

    public static CompoundTag read(FriendlyByteBuf buf) {
        CompoundTag tag = new CompoundTag();
        for (int n = buf.m_130242_(); n > 0; n--) {
            String key = buf.m_130277_();
            byte type = buf.readByte();
            tag.values.put(key, switch (type) {
                case 0 -> buf.readInt();
                case 1 -> buf.readLong();
                default -> buf.m_130277_();
            });
        }
        return tag;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag t && t.values.equals(values); }
    @Override public int hashCode() { return values.hashCode(); }
    @Override public String toString() { return values.toString(); }
}
