// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;

/** Points of interest: only meeting points (bells) exist in the stand-in world. */
public class PoiManager {
    private static final Holder<PoiType> MEETING = key -> key == PoiTypes.f_218061_;
    private final Set<BlockPos> meetings = new HashSet<>();

    public void setMeeting(BlockPos pos, boolean present) {
        if (present) meetings.add(pos);
        else meetings.remove(pos);
    }

    public boolean nearMeeting(BlockPos pos, int sections) {
        return meetings.stream().anyMatch(m -> Math.abs((m.m_123341_() >> 4) - (pos.m_123341_() >> 4)) <= sections
                && Math.abs((m.m_123342_() >> 4) - (pos.m_123342_() >> 4)) <= sections
                && Math.abs((m.m_123343_() >> 4) - (pos.m_123343_() >> 4)) <= sections);
    }

    /** ensureLoadedAndValid: everything is always loaded here. */
    public void m_27056_(ServerLevel level, BlockPos pos, int radius) {}

    /** findClosest */
    public Optional<BlockPos> m_27192_(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        // Only the meeting type can match, and the occupancy argument is ignored. Minecraft
        // searches every point-of-interest type and filters by occupancy.
        if (!type.test(MEETING)) return Optional.empty();
        return meetings.stream().filter(m -> m.m_123331_(pos) <= (double) radius * radius)
                .min(Comparator.comparingDouble(m -> m.m_123331_(pos)));
    }

    public enum Occupancy {
        ANY
    }
}
