// Stand-in for Minecraft, written for this project.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import net.minecraft.network.chat.Component;

public class Font {
    static final java.awt.Font JAVA_FONT = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    static final FontMetrics METRICS =
            new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(JAVA_FONT);

    public final int f_92710_ = 9;

    public int m_92852_(Component text) {
        // Widths come from an AWT sans-serif face, not from Minecraft's own glyph widths.
        return METRICS.stringWidth(text.getString());
    }
}
