/*
 * Talk screen for one trader, identified by its entity id and kind and titled from a translation
 * key built from the kind's name. Its buttons only send request packets carrying the entity id,
 * and the server decides whether a menu opens. A blacksmith gets Trade and Repair side by side,
 * and any other kind gets a single centred Trade button.
 */
package com.example.rohcurrency.client.screen;

import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.RequestOpenBlacksmithRepairMenuC2SPacket;
import com.example.rohcurrency.net.RequestOpenTraderMenuC2SPacket;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Small talk screen shown on right-clicking a trader: Trade, and Repair for a blacksmith.
 */
public class TraderDialogueScreen extends Screen {

    private static final int COL_PANEL = 0xE0141A21;
    private static final int COL_STROKE = 0xFF2A3440;
    private static final int COL_ACCENT = 0xFFB99439;
    private static final int COL_TEXT = 0xFFF2F2F2;
    private static final int COL_SUBTEXT = 0xFFB9C0C7;

    private static final int W = 220;
    private static final int H = 80;
    private static final int BTN_W = 80;
    private static final int BTN_H = 20;

    private final int entityId;
    private final TraderKind kind;

    public TraderDialogueScreen(int entityId, TraderKind kind) {
        // Locale.ROOT keeps the key independent of the system language; BLACKSMITH gives
        // trader.rohcurrency.blacksmith.
        super(Component.m_237115_("trader.rohcurrency." + kind.name().toLowerCase(Locale.ROOT)));
        this.entityId = entityId;
        this.kind = kind;
    }

    @Override
    protected void m_7856_() {
        boolean smith = kind == TraderKind.BLACKSMITH;
        // The panel's bottom edge is (height + H) / 2, and the button row sits 10 pixels above it;
        // with a height of 240 this gives 160 - 20 - 10 = 130.
        int y = (f_96544_ + H) / 2 - BTN_H - 10;
        // For a width of 320, a blacksmith's Trade button starts at 160 - 80 - 4 = 76 and ends 4
        // pixels left of the centre, with Repair starting 4 pixels right of it; otherwise Trade is
        // centred at (320 - 80) / 2 = 120.
        int x = smith ? f_96543_ / 2 - BTN_W - 4 : (f_96543_ - BTN_W) / 2;
        m_142416_(Button.m_253074_(Component.m_237115_("gui.rohcurrency.dialogue.trade"), b -> {
            ModNetwork.CHANNEL.sendToServer(new RequestOpenTraderMenuC2SPacket(entityId));
        }).m_252987_(x, y, BTN_W, BTN_H).m_253136_());
        if (smith) {
            m_142416_(Button.m_253074_(Component.m_237115_("gui.rohcurrency.dialogue.repair"), b -> {
                ModNetwork.CHANNEL.sendToServer(new RequestOpenBlacksmithRepairMenuC2SPacket(entityId));
            }).m_252987_(f_96543_ / 2 + 4, y, BTN_W, BTN_H).m_253136_());
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_280273_(g);
        int x = (f_96543_ - W) / 2;
        int y = (f_96544_ - H) / 2;
        g.m_280509_(x, y, x + W, y + H, COL_STROKE);
        g.m_280509_(x + 1, y + 1, x + W - 1, y + H - 1, COL_PANEL);
        // A two-pixel-high accent strip along the top, just inside the border.
        g.m_280509_(x + 1, y + 1, x + W - 1, y + 2, COL_ACCENT);
        g.m_280614_(f_96547_, f_96539_, x + 10, y + 10, COL_TEXT, false);
        g.m_280614_(f_96547_, Component.m_237115_("gui.rohcurrency.dialogue.greeting"), x + 10, y + 24, COL_SUBTEXT, false);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
