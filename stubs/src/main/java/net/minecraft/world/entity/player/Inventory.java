// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** 36 slots: the hotbar is 0-8. */
public class Inventory implements Container {
    private final ItemStack[] items = new ItemStack[36];

    public Inventory() { Arrays.fill(items, ItemStack.f_41583_); }

    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    /**
     * This gives 36 here. Minecraft's Inventory also counts four armour slots and the offhand, 41
     * in all.
     */
    @Override public int m_6643_() { return items.length; }

    /** add: fills matching stacks, then empty slots; true when all of it was taken. */
    public boolean m_36054_(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.length && !stack.m_41619_(); i++) {
                ItemStack in = items[i];
                if (pass == 0 && ItemStack.m_150942_(in, stack)) {
                    int put = Math.min(in.m_41741_() - in.m_41613_(), stack.m_41613_());
                    in.m_41769_(Math.max(0, put));
                    stack.m_41774_(Math.max(0, put));
                } else if (pass == 1 && in.m_41619_()) {
                    items[i] = stack.m_41620_(stack.m_41741_());
                }
            }
        }
        return stack.m_41619_();
    }
}
