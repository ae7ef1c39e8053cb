// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.ai.attributes;

/** A living entity type's default attributes; the stand-in only needs that they are there. */
public class AttributeSupplier {
    public static class Builder {
        /** build */
        public AttributeSupplier m_22265_() { return new AttributeSupplier(); }
    }
}
