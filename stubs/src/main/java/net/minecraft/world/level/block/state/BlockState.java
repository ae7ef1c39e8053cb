// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level.block.state;

public final class BlockState {
    private final String name;
    private final boolean solid;

    public BlockState(String name, boolean solid) {
        this.name = name;
        this.solid = solid;
    }

    /** isAir */
    public boolean m_60795_() { return name.equals("air"); }

    /** isSolid */
    public boolean m_280296_() { return solid; }

    @Override public String toString() { return name; }
}
