// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class Button extends AbstractWidget {
    public static final CreateNarration f_252438_ = Supplier::get;
    private final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component message, OnPress onPress, CreateNarration narration) {
        super(x, y, w, h, message);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void m_5716_(double mx, double my) {
        m_5691_();
    }

    public void m_5691_() {
        onPress.m_93750_(this);
    }

    @Override
    protected void m_87963_(GuiGraphics g, int mx, int my, float partialTick) {
        int x = m_252754_(), y = m_252907_(), w = f_93618_, h = f_93619_;
        // Plain rectangles stand in for Minecraft's textured button sprite.
        g.m_280509_(x, y, x + w, y + h, f_93623_ && m_198029_() ? 0xFFFFFFFF : 0xFF000000);
        g.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, f_93623_ ? 0xFF6F6F6F : 0xFF2F2F2F);
        Font font = Minecraft.m_91087_().f_91062_;
        // The label is centred with no clipping or scrolling, which Minecraft applies to labels
        // wider than the button.
        g.m_280614_(font, m_6035_(), x + (w - font.m_92852_(m_6035_())) / 2, y + (h - 8) / 2,
                f_93623_ ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    public interface OnPress {
        void m_93750_(Button button);
    }

    public interface CreateNarration {
        MutableComponent createNarrationMessage(Supplier<MutableComponent> message);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x, y, width = 150, height = 20;

        private Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public Button m_253136_() {
            return new Button(x, y, width, height, message, onPress, f_252438_);
        }
    }
}
