// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    public int f_93618_;
    public int f_93619_;
    public boolean f_93623_ = true;
    private boolean hovered;
    private Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    /** Hovered during the last render (there is no keyboard focus here). */
    public boolean m_198029_() {
        return hovered;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    private boolean inside(double mx, double my) {
        return mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    public boolean m_5953_(double mx, double my) {
        return f_93623_ && inside(mx, my);
    }

    public boolean m_6375_(double mx, double my, int button) {
        // No click sound is played here, unlike Minecraft.
        if (button != 0 || !m_5953_(mx, my)) return false;
        m_5716_(mx, my);
        return true;
    }

    public void m_5716_(double mx, double my) {
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float partialTick) {
        hovered = inside(mx, my);
        m_87963_(g, mx, my, partialTick);
        // Drawn right here during the widget's own render, whereas Minecraft defers widget
        // tooltips until the screen has drawn everything else.
        if (hovered && tooltip != null) g.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message, mx, my);
    }

    protected abstract void m_87963_(GuiGraphics g, int mx, int my, float partialTick);
}
