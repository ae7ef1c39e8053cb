// Stand-in for Minecraft, written for this project.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** One flat world: stone up to y=63, air above, every position loaded; set blocks override it. */
public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
    private static final int MIN_Y = -64, MAX_Y = 320, GROUND_Y = 63;

    public final boolean f_46443_;
    private final RandomSource random;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private long gameTime;

    protected Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.random = RandomSource.m_216335_(seed);
    }

    /**
     * In this stub every level reports the overworld key, while in Minecraft each level returns
     * its own dimension.
     */
    public ResourceKey<Level> m_46472_() { return f_46428_; }
    public long m_46467_() { return gameTime; }
    /** The host's tick advances the game time. */
    public void advanceTime() { gameTime++; }
    public RandomSource m_213780_() { return random; }
    public MinecraftServer m_7654_() { return null; }
    public boolean m_46805_(BlockPos pos) { return pos.m_123342_() >= MIN_Y && pos.m_123342_() < MAX_Y; }

    public BlockState m_8055_(BlockPos pos) {
        BlockState set = blocks.get(pos);
        if (set != null) return set;
        return pos.m_123342_() <= GROUND_Y && pos.m_123342_() >= MIN_Y ? Blocks.f_50069_ : Blocks.f_50016_;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        // This stub stores any position, even one outside the height range, always returns true
        // and runs no block updates, while Minecraft returns false outside the build height.
        blocks.put(pos, state);
        return true;
    }

    /** getHeightmapPos: the first air above the highest block of the column. */
    public BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        // This stub ignores the heightmap type, so any block other than air counts, while
        // Minecraft's types each skip some blocks.
        for (int y = MAX_Y - 1; y >= MIN_Y; y--) {
            BlockPos at = new BlockPos(pos.m_123341_(), y, pos.m_123343_());
            if (!m_8055_(at).m_60795_()) return at.m_7918_(0, 1, 0);
        }
        return new BlockPos(pos.m_123341_(), MIN_Y, pos.m_123343_());
    }

    public Entity m_6815_(int id) { return entities.get(id); }
    public List<Entity> entities() { return new ArrayList<>(entities.values()); }

    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_19879_()); }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (type.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(type.cast(e))) out.add(type.cast(e));
        }
        return out;
    }

    /** noCollision: no block other than air inside the entity's box. */
    public boolean m_45786_(Entity entity) {
        AABB b = entity.m_20191_();
        for (int x = (int) Math.floor(b.minX); x < b.maxX; x++)
            for (int y = (int) Math.floor(b.minY); y < b.maxY; y++)
                for (int z = (int) Math.floor(b.minZ); z < b.maxZ; z++)
                    if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return false;
        return true;
    }
}
