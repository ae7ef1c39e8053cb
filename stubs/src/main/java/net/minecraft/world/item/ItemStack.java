// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A count of one item, with its damage and an optional tag (the potion's). */
public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private int damage;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public void m_41764_(int count) { this.count = count; }
    public void m_41774_(int n) { count -= n; }
    /** grow */
    public void m_41769_(int n) { count += n; }
    public int m_41741_() { return m_41720_().maxStackSize; }
    public boolean m_41763_() { return m_41720_().maxDamage > 0; }
    public int m_41773_() { return damage; }
    public void m_41721_(int damage) { this.damage = Math.max(0, damage); }
    public int m_41776_() { return m_41720_().maxDamage; }
    public CompoundTag m_41783_() { return tag; }
    /** setTag */
    public void m_41751_(CompoundTag tag) { this.tag = tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.m_6426_();
        return copy;
    }

    /** save: item id, count, damage and the tag. */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        // Minecraft writes Count as a byte and keeps the damage inside the tag, while this stub
        // writes both as separate int entries.
        out.m_128405_("Count", m_41613_());
        out.m_128405_("Damage", damage);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    /** of: the stack saved by m_41739_; empty for an unknown item. */
    public static ItemStack m_41712_(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(ResourceLocation.m_135820_(in.m_128461_("id"))), in.m_128451_("Count"));
        stack.damage = in.m_128451_("Damage");
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").m_6426_();
        return stack;
    }

    /** split: takes up to n off this stack. */
    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        if (taken > 0) part.count = taken;
        m_41774_(taken);
        return taken > 0 ? part : f_41583_;
    }

    public static boolean m_150942_(ItemStack a, ItemStack b) {
        if (a.m_41619_() || b.m_41619_()) return a.m_41619_() && b.m_41619_();
        return a.item == b.item && a.damage == b.damage && Objects.equals(a.tag, b.tag);
    }

    /** Name from the registry path ("iron_sword" is "Iron Sword"); a potion adds its potion. */
    public Component m_41786_() {
        // This stub ignores a custom name in the tag's display entry, which Minecraft shows in
        // place of the item's name.
        String name = title(BuiltInRegistries.f_257033_.m_7981_(m_41720_()).m_135815_());
        if (tag != null && tag.m_128441_("Potion")) {
            name += " of " + title(tag.m_128461_("Potion").replaceFirst("^.*:", ""));
        }
        return Component.m_237113_(name);
    }

    private static String title(String path) {
        StringBuilder sb = new StringBuilder();
        for (String word : path.split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    @Override public String toString() {
        return m_41613_() + " x " + m_41786_().getString() + (damage > 0 ? " (damage " + damage + ")" : "");
    }
}
