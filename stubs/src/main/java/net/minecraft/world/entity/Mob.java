// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private boolean noAi;
    private boolean persistent;
    private BlockPos restrictCenter;
    private int restrictRadius = -1;

    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() { return new AttributeSupplier.Builder(); }

    /** setPersistenceRequired */
    public void m_21530_() { persistent = true; }

    /**
     * Only PersistenceRequired is saved here. Minecraft also writes NoAI and other mob fields, so
     * in this stub a flag set by m_21557_ does not survive a save and load.
     */
    @Override public void m_7380_(CompoundTag tag) { tag.m_128405_("PersistenceRequired", persistent ? 1 : 0); }
    @Override public void m_7378_(CompoundTag tag) { persistent = tag.m_128451_("PersistenceRequired") == 1; }

    /** restrictTo */
    public void m_21446_(BlockPos center, int radius) {
        restrictCenter = center;
        restrictRadius = radius;
    }

    public void m_21557_(boolean noAi) { this.noAi = noAi; }
    public boolean m_21525_() { return noAi; }

    @Override public InteractionResult m_6096_(Player player, InteractionHand hand) { return m_6071_(player, hand); }

    /** mobInteract */
    protected InteractionResult m_6071_(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    /** For the console's entity list. */
    @Override public String toString() {
        return (persistent ? " persistent" : "") + (restrictCenter != null ? " restricted to " + restrictRadius + " around " + restrictCenter : "");
    }
}
