// Stand-in for Minecraft, written for this project.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import standin.Host;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() { return menuType; }

    /**
     * Unlike Minecraft, which sets the slot's index to its position in the menu, this stub only
     * appends the slot.
     */
    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) { return f_38839_.get(index); }
    /**
     * This stub's body is empty, while Minecraft's base menu calls broadcastChanges from here.
     */
    public void m_6199_(Container container) {}

    /** broadcastChanges: the host copies the slots and the carried stack to the client's menu. */
    public void m_38946_() { Host.current().broadcast(this); }

    public ItemStack m_142621_() { return carried; }
    /** setCarried */
    public void m_142503_(ItemStack stack) { carried = stack; }

    public abstract boolean m_6875_(Player player);
    public abstract ItemStack m_7648_(Player player, int index);
    public boolean m_6366_(Player player, int id) { return false; }

    /** removed: the carried stack goes back to the player. */
    public void m_6877_(Player player) {
        if (!player.m_9236_().f_46443_ && !carried.m_41619_()) give(player, carried);
        carried = ItemStack.f_41583_;
    }

    /** clearContainer: gives every stack back to the player. */
    protected void m_150411_(Player player, Container container) {
        // Unlike Minecraft, which drops every stack when the player is dead or disconnected, this
        // stub always offers each stack to the inventory first.
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            container.m_6836_(i, ItemStack.f_41583_);
            if (!stack.m_41619_()) give(player, stack);
        }
    }

    private static void give(Player player, ItemStack stack) {
        if (!player.m_150109_().m_36054_(stack)) player.m_36176_(stack, false);
    }

    /** moveItemStackTo: first onto matching stacks, then into one empty slot that takes it. */
    protected boolean m_38903_(ItemStack stack, int from, int to, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < to - from && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? to - 1 - n : from + n);
                ItemStack in = slot.m_7993_();
                if (pass == 0 && ItemStack.m_150942_(in, stack) && stack.m_41741_() > 1) {
                    int put = Math.min(slot.m_5866_(in) - in.m_41613_(), stack.m_41613_());
                    if (put > 0) {
                        in.m_41769_(put);
                        stack.m_41774_(put);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && in.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(slot.m_5866_(stack)));
                    return true;
                }
            }
        }
        return moved;
    }

    /** clicked: pick up, place or swap with the carried stack; shift-click moves until nothing more goes. */
    public void m_150399_(int index, int button, ClickType type, Player player) {
        // This stub ignores any index outside the slots, while Minecraft treats index -999 as a
        // click outside the menu that drops the carried stack.
        if (index < 0 || index >= f_38839_.size()) return;
        Slot slot = f_38839_.get(index);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved;
            do {
                moved = m_7648_(player, index);
            } while (!moved.m_41619_() && slot.m_7993_().m_41720_() == moved.m_41720_());
            return;
        }
        ItemStack in = slot.m_7993_();
        if (carried.m_41619_()) {
            if (in.m_41619_() || !slot.m_8010_(player)) return;
            carried = in.m_41620_(button == 0 ? in.m_41613_() : (in.m_41613_() + 1) / 2);
            slot.m_142406_(player, carried);
        } else if (slot.m_5857_(carried)) {
            int room = slot.m_5866_(carried) - in.m_41613_();
            int put = Math.min(button == 0 ? carried.m_41613_() : 1, room);
            if (in.m_41619_()) {
                slot.m_5852_(carried.m_41620_(put));
            } else if (ItemStack.m_150942_(in, carried)) {
                if (put <= 0) return;
                in.m_41769_(put);
                carried.m_41774_(put);
                slot.m_6654_();
            } else if (slot.m_8010_(player)) {
                slot.m_5852_(carried);
                carried = in;
            }
        }
    }
}
