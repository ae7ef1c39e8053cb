// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private static boolean shiftDown;

    public final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    public Minecraft f_96541_;
    public Font f_96547_;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** The host holds shift down for a shift-click and lets go afterwards. */
    public static void setShiftDown(boolean down) {
        shiftDown = down;
    }

    public static boolean m_96638_() {
        // Reads the flag set through setShiftDown rather than the keyboard state that Minecraft
        // queries.
        return shiftDown;
    }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        return Collections.unmodifiableList(widgets);
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        for (AbstractWidget w : widgets) w.m_88315_(g, mx, my, partialTick);
    }

    public void m_280273_(GuiGraphics g) {
        g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /**
     * The widget taking the click is not made the focused child here, unlike Minecraft.
     */
    public boolean m_6375_(double mx, double my, int button) {
        for (AbstractWidget w : widgets) {
            if (w.m_6375_(mx, my, button)) return true;
        }
        return false;
    }

    public boolean m_6348_(double mx, double my, int button) {
        return false;
    }

    public boolean m_7979_(double mx, double my, int button, double dragX, double dragY) {
        return false;
    }

    public boolean m_6050_(double mx, double my, double delta) {
        return false;
    }

    public boolean m_7933_(int key, int scanCode, int modifiers) {
        // Escape closes even when m_7043_ returns false; Minecraft checks it first.
        if (key != 256) return false;
        m_7379_();
        return true;
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public boolean m_7043_() {
        return true;
    }
}
