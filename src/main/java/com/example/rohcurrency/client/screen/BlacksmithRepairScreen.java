/*
 * Client container screen for BlacksmithRepairMenu that sizes itself and places its slots from the
 * menu's statically imported layout constants, so screen and menu stay aligned. It draws the panel
 * and each slot frame as flat filled rectangles. It prints the cost from getRepairCostPreview and
 * the balance held in ClientEtherData. The Repair button sends a click with id BTN_REPAIR for the
 * open container to the server, so the server menu does the repair and the charging and this
 * screen only displays.
 */
package com.example.rohcurrency.client.screen;

import static com.example.rohcurrency.world.menu.BlacksmithRepairMenu.*;

import com.example.rohcurrency.client.ClientEtherData;
import com.example.rohcurrency.world.menu.BlacksmithRepairMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * Blacksmith repair screen: input and output slot, the repair cost, the balance and a Repair
 * button that the server menu answers.
 */
public class BlacksmithRepairScreen extends AbstractContainerScreen<BlacksmithRepairMenu> {

    /**
     * Colours are ARGB; the 0xE0 alpha of COL_BASE leaves the panel slightly see-through.
     */
    private static final int COL_BASE = 0xE0101318;
    private static final int COL_STROKE = 0xFF2A3440;
    private static final int COL_TEXT = 0xFFF2F2F2;
    private static final int COL_SUBTEXT = 0xFFB9C0C7;
    private static final int COL_DANGER = 0xFFE05D5D;
    private static final int COL_SLOT_BG = 0xFF0F141A;
    private static final int COL_SLOT_EDGE = 0xFF2C3744;

    public BlacksmithRepairScreen(BlacksmithRepairMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = IMAGE_W;
        this.f_97727_ = IMAGE_H;
    }

    private static Component money(long v) {
        // The format "%,d" groups digits with the locale's separator, so 1234567 shows as
        // 1,234,567.
        return Component.m_237110_("gui.rohcurrency.money", String.format("%,d", v));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The button starts one pixel left of the input slot and is OUTPUT_X - INPUT_X + 18 wide,
        // so it reaches the right edge of the output slot's frame; it sits 28 pixels below the
        // input slot.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.rohcurrency.blacksmith.repair"),
                        b -> this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, BTN_REPAIR))
                .m_252987_(f_97735_ + INPUT_X - 1, f_97736_ + INPUT_Y + 28, OUTPUT_X - INPUT_X + 18, 20)
                .m_253136_());
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = f_97735_;
        int y = f_97736_;
        g.m_280509_(x, y, x + f_97726_, y + f_97727_, COL_STROKE);
        // The base is inset by one pixel on each side of the stroke rectangle, which leaves a
        // one-pixel border.
        g.m_280509_(x + 1, y + 1, x + f_97726_ - 1, y + f_97727_ - 1, COL_BASE);
        frame(g, INPUT_X, INPUT_Y);
        frame(g, OUTPUT_X, OUTPUT_Y);
        // The player inventory is three rows of nine at an 18-pixel pitch, with the hotbar drawn
        // as a separate row.
        for (int c = 0; c < 9; c++) {
            for (int r = 0; r < 3; r++) frame(g, PLAYER_X + c * 18, PLAYER_INV_Y + r * 18);
            frame(g, PLAYER_X + c * 18, PLAYER_HOTBAR_Y);
        }
    }

    /** An 18x18 frame around the slot whose item sits at (sx, sy) relative to the panel. */
    private void frame(GuiGraphics g, int sx, int sy) {
        // Stepping back one pixel makes the 18x18 frame surround the 16x16 item with a one-pixel
        // edge on each side.
        int x = f_97735_ + sx - 1;
        int y = f_97736_ + sy - 1;
        g.m_280509_(x, y, x + 18, y + 18, COL_SLOT_EDGE);
        g.m_280509_(x + 1, y + 1, x + 17, y + 17, COL_SLOT_BG);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, 14, 14, COL_TEXT, false);
        int cost = f_97732_.getRepairCostPreview();
        // A cost of zero or less reads as not repairable only while the input holds an item; with
        // an empty input the plain cost line is shown.
        boolean bad = cost <= 0 && !f_97732_.getInputStack().m_41619_();
        Component line = bad
                ? Component.m_237115_("gui.rohcurrency.blacksmith.not_repairable")
                : Component.m_237110_("gui.rohcurrency.blacksmith.cost", money(cost));
        g.m_280614_(f_96547_, line, INPUT_X - 1, INPUT_Y - 32, bad ? COL_DANGER : COL_SUBTEXT, false);
        g.m_280614_(f_96547_, Component.m_237110_("gui.rohcurrency.ether_trader.balance_line", money(ClientEtherData.get())),
                INPUT_X - 1, INPUT_Y - 18, COL_SUBTEXT, false);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Called before super, so everything super paints lands on top of it.
        m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
}
