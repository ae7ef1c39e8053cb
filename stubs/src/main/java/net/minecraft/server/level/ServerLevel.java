// Stand-in for Minecraft, written for this project.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final PoiManager poiManager = new PoiManager();
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, seed);
        this.server = server;
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public PoiManager m_8904_() { return poiManager; }
    public DimensionDataStorage m_8895_() { return dataStorage; }

    /** A bell is a meeting point. */
    @Override public boolean m_46597_(BlockPos pos, BlockState state) {
        // Only bells register a point of interest here; Minecraft registers every
        // point-of-interest block.
        poiManager.setMeeting(pos, state == Blocks.f_50680_);
        return super.m_46597_(pos, state);
    }

    /** isVillage: within 6 chunk sections of a meeting point. */
    public boolean m_8802_(BlockPos pos) { return poiManager.nearMeeting(pos, 6); }
}
