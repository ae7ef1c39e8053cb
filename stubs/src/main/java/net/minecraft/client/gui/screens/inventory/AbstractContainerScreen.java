// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import standin.Host;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    public int f_97726_ = 176;
    public int f_97727_ = 166;
    public int f_97735_;
    public int f_97736_;
    public final T f_97732_;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mx, int my);

    protected void m_280003_(GuiGraphics g, int mx, int my) {
        g.m_280614_(f_96547_, f_96539_, 8, 6, 0xFF404040, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        m_7286_(g, partialTick, mx, my);
        super.m_88315_(g, mx, my, partialTick);
        List<Slot> slots = f_97732_.f_38839_;
        int hovered = slotAt(mx, my);
        for (int i = 0; i < slots.size(); i++) {
            int x = f_97735_ + slots.get(i).f_40220_, y = f_97736_ + slots.get(i).f_40221_;
            g.m_280480_(slots.get(i).m_7993_(), x, y);
            if (i == hovered) g.m_280509_(x, y, x + 16, y + 16, 0x80FFFFFF);
        }
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        m_280003_(g, mx, my);
        g.m_280168_().m_85849_();
        ItemStack carried = f_97732_.m_142621_();
        g.m_280480_(carried, mx - 8, my - 8);
    }

    private int slotAt(double mx, double my) {
        List<Slot> slots = f_97732_.f_38839_;
        for (int i = 0; i < slots.size(); i++) {
            int x = f_97735_ + slots.get(i).f_40220_, y = f_97736_ + slots.get(i).f_40221_;
            if (mx >= x && my >= y && mx < x + 16 && my < y + 16) return i;
        }
        return -1;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        if (super.m_6375_(mx, my, button)) return true;
        int slot = slotAt(mx, my);
        if (slot < 0) return false;
        // Only PICKUP and shift QUICK_MOVE reach the host; Minecraft also handles drag-splitting,
        // double-click collection and throwing outside the window.
        Host.current().clickSlot(slot, button, Screen.m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    @Override
    public boolean m_7933_(int key, int scanCode, int modifiers) {
        if (super.m_7933_(key, scanCode, modifiers)) return true;
        // The key code is fixed here, where Minecraft checks the inventory key binding, which may
        // be rebound.
        if (key != 69) return false;
        m_7379_();
        return true;
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
    }
}
