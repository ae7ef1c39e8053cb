// Stand-in for Minecraft, written for this project.
package net.minecraft.network.chat;

import java.util.IllegalFormatException;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text, or a translation key with arguments resolved from the loaded lang files. */
public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private ChatFormatting color;

    MutableComponent(String text, String key, Object... args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** withStyle */
    public MutableComponent m_130940_(ChatFormatting style) {
        this.color = style;
        return this;
    }

    public ChatFormatting getColor() { return color; }

    @Override
    public String getString() {
        if (text != null) return text;
        String template = Language.m_128107_().m_6834_(key);
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        try {
            // Here every String.format specifier applies. Minecraft only fills %s and %n$s and
            // treats any other specifier as a format error.
            return String.format(template, resolved);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override public String toString() { return getString(); }
}
