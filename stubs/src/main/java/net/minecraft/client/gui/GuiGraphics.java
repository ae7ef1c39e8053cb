// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Draws into a BufferedImage through Graphics2D, with the pose stack as the transform of every draw. */
public class GuiGraphics {
    /** Every string drawn through drawString or a tooltip, in draw order. */
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(BufferedImage target) {
        g = target.createGraphics();
        g.setFont(Font.JAVA_FONT);
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setTransform(pose.transform());
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) {
        String s = text.getString();
        texts.add(s);
        return text(s, x, y, argb, shadow);
    }

    private int text(String s, int x, int y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000; // plain RGB callers mean opaque
        g.setTransform(pose.transform());
        int baseline = y + Font.METRICS.getAscent() - 1;
        if (shadow) {
            g.setColor(new Color((argb & 0xFF000000) | ((argb & 0xFCFCFC) >> 2), true));
            g.drawString(s, x + 1, baseline + 1);
        }
        g.setColor(new Color(argb, true));
        g.drawString(s, x, baseline);
        return x + Font.METRICS.stringWidth(s) + (shadow ? 1 : 0);
    }

    /** Items have no icons here: a plain square coloured from the item's id, with the count above 1. */
    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        int hash = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString().hashCode();
        m_280509_(x, y, x + 16, y + 16, 0xFF000000 | (hash & 0xFFFFFF) | 0x404040);
        int count = stack.m_41613_();
        if (count > 1) {
            String s = String.valueOf(count);
            text(s, x + 17 - Font.METRICS.stringWidth(s), y + 9, 0xFFFFFFFF, true);
        }
    }

    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        // Shows only the hover name, whereas Minecraft lists the item's full tooltip lines.
        if (!stack.m_41619_()) m_280557_(font, stack.m_41786_(), x, y);
    }

    public void m_280557_(Font font, Component text, int x, int y) {
        // The box sits 12 right of and 12 above the cursor with no shift to keep it on screen,
        // unlike Minecraft's tooltip positioner.
        int bx = x + 12, by = y - 12, w = font.m_92852_(text) + 6, h = font.f_92710_ + 5;
        m_280509_(bx - 1, by - 1, bx + w + 1, by + h + 1, 0xF0100010);
        m_280509_(bx, by, bx + w, by + h, 0xFF2A0A5E);
        m_280509_(bx + 1, by + 1, bx + w - 1, by + h - 1, 0xF0100010);
        m_280614_(font, text, bx + 3, by + 3, 0xFFFFFFFF, true);
    }
}
