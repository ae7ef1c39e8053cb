package com.example.rohcurrency.world.entity;

import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.OpenTraderDialogueS2CPacket;
import com.example.rohcurrency.world.menu.EtherTraderMenu;
import com.example.rohcurrency.world.trade.TradeCatalog;
import com.example.rohcurrency.world.trade.TradeDef;
import com.example.rohcurrency.world.trade.TraderKind;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A village trader of one kind with a fixed set of offers; right-clicking it opens the dialogue.
 */
public class EtherTraderEntity extends PathfinderMob {

    /**
     * Also used when a null kind is set.
     */
    private TraderKind kind = TraderKind.BLACKSMITH;
    /** Null until the first draw. */
    private List<EtherTraderMenu.Offer> fixedOffers;
    /** Open trade/repair screens; the AI runs again only when the last one closes. */
    private int openScreens;

    public EtherTraderEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public TraderKind getTraderKind() { return kind; }

    /** A different kind drops the offers drawn for the old one. */
    public void setTraderKind(TraderKind kind) {
        TraderKind k = kind != null ? kind : TraderKind.BLACKSMITH;
        // Dropping the offers makes the next getFixedOffers draw them for the new kind.
        if (k != this.kind) fixedOffers = null;
        this.kind = k;
    }

    public List<EtherTraderMenu.Offer> getFixedOffers(ServerLevel level) {
        return fixedOffers != null ? fixedOffers : rerollFixedOffers(level);
    }

    /**
     * Forces a draw so the offers exist, and are saved, before any menu asks for them.
     */
    public void ensureFixedOffers(ServerLevel level) {
        getFixedOffers(level);
    }

    /** Draws up to MAX_OFFERS distinct catalog entries, each priced inside its range. */
    public List<EtherTraderMenu.Offer> rerollFixedOffers(ServerLevel level) {
        RandomSource random = level.m_213780_();
        List<EtherTraderMenu.Offer> out = new ArrayList<>();
        // Offers are drawn once and then kept; calling this again replaces them.
        for (TradeDef.SellToPlayer def : EtherTraderMenu.pickUnique(TradeCatalog.sellListFor(kind), EtherTraderMenu.MAX_OFFERS, random)) {
            ItemStack stack = def.stack().m_41777_();
            out.add(new EtherTraderMenu.Offer(stack, def.range().pick(random)));
        }
        fixedOffers = out;
        return out;
    }

    public void freezeForTradeUI() {
        // Only the first open screen freezes the trader; later ones just raise the count.
        if (openScreens++ == 0) m_21557_(true);
    }

    public void unfreezeForTradeUI() {
        // The guard keeps an extra close from pushing the count below zero.
        if (openScreens > 0 && --openScreens == 0) m_21557_(false);
    }

    /** Saves the kind and, once drawn, the fixed offers (each offer's stack and price). */
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("TraderKind", kind.ordinal());
        // With no offers drawn, no Offers key is written, so loading draws them again.
        if (fixedOffers == null) return;
        ListTag offers = new ListTag();
        for (EtherTraderMenu.Offer offer : fixedOffers) {
            CompoundTag o = new CompoundTag();
            o.m_128365_("Item", offer.stack().m_41739_(new CompoundTag()));
            o.m_128405_("Price", offer.price());
            offers.add(o);
        }
        tag.m_128365_("Offers", offers);
    }

    /** Reads what m_7380_ saved; with no saved offers they are drawn on first use. */
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // The kind is set before the offers are read, because changing the kind clears any offers.
        setTraderKind(TraderKind.fromOrdinal(tag.m_128451_("TraderKind")));
        if (!tag.m_128441_("Offers")) return;
        // A list of compound tags, one per offer.
        ListTag offers = tag.m_128437_("Offers", Tag.f_178203_);
        fixedOffers = new ArrayList<>();
        for (int i = 0; i < offers.size(); i++) {
            CompoundTag o = offers.m_128728_(i);
            fixedOffers.add(new EtherTraderMenu.Offer(ItemStack.m_41712_(o.m_128469_("Item")), o.m_128451_("Price")));
        }
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // Only the server sends the dialogue packet; the client does nothing here beyond returning
        // the result.
        if (!m_9236_().f_46443_ && player instanceof ServerPlayer sp) {
            ModNetwork.sendToPlayer(sp, new OpenTraderDialogueS2CPacket(m_19879_(), getTraderKind()));
        }
        return InteractionResult.m_19078_(m_9236_().f_46443_);
    }
}
