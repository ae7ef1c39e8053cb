// Host-side helper of the stand-in (not a Minecraft class), written for this project: renders a screen for the console.
package standin;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import javax.imageio.ImageIO;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class Screens {
    private Screens() {
    }

    private static GuiGraphics render(Screen s, int mx, int my, BufferedImage img) {
        GuiGraphics g = new GuiGraphics(img);
        s.m_88315_(g, mx, my, 0f);
        return g;
    }

    private static BufferedImage image() {
        return new BufferedImage(480, 270, BufferedImage.TYPE_INT_ARGB);
    }

    /** One frame of the screen, as lines: title, drawn text, buttons, and the non-empty slots. */
    public static String describe(Screen s, int mx, int my) {
        GuiGraphics g = render(s, mx, my, image());
        StringBuilder out = new StringBuilder("title: ").append(s.f_96539_.getString());
        for (String t : g.texts) out.append("\ntext: ").append(t);
        for (AbstractWidget w : s.m_6702_()) {
            out.append("\nbutton: ").append(w.m_6035_().getString()).append(' ').append(w.m_252754_()).append(' ')
                    .append(w.m_252907_()).append(' ').append(w.f_93618_).append(' ').append(w.f_93619_)
                    .append(" active=").append(w.f_93623_);
        }
        if (s instanceof AbstractContainerScreen<?> cs) {
            List<Slot> slots = cs.f_97732_.f_38839_;
            for (int i = 0; i < slots.size(); i++) {
                ItemStack st = slots.get(i).m_7993_();
                if (st.m_41619_()) continue;
                out.append("\nslot: ").append(i).append(' ').append(cs.f_97735_ + slots.get(i).f_40220_).append(' ')
                        .append(cs.f_97736_ + slots.get(i).f_40221_).append(' ').append(st.m_41613_())
                        .append(" x ").append(st.m_41786_().getString());
            }
        }
        return out.toString();
    }

    /** Renders one frame and saves it as a PNG. */
    public static void shot(Screen s, int mx, int my, File png) throws IOException {
        BufferedImage img = image();
        render(s, mx, my, img);
        ImageIO.write(img, "png", png);
    }

    /** Renders one frame and throws it away, so a screen's per-frame state moves on. */
    public static void frame(Screen s, int mx, int my) {
        render(s, mx, my, image());
    }
}
