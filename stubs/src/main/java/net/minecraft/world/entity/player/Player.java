// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import standin.Host;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory();
    public final InventoryMenu f_36095_ = new InventoryMenu(inventory);
    public AbstractContainerMenu f_36096_ = f_36095_;

    protected Player(Level level) { super(EntityType.f_20532_, level); }

    public Inventory m_150109_() { return inventory; }

    /** The inventory is saved with the player. */
    @Override public void m_7380_(CompoundTag tag) {
        ListTag items = new ListTag();
        // Minecraft skips empty stacks and gives each a Slot byte; here the list order is the
        // slot.
        for (int i = 0; i < inventory.m_6643_(); i++) items.add(inventory.m_8020_(i).m_41739_(new CompoundTag()));
        tag.m_128365_("Inventory", items);
    }

    @Override public void m_7378_(CompoundTag tag) {
        ListTag items = tag.m_128437_("Inventory", Tag.f_178203_);
        for (int i = 0; i < items.size(); i++) inventory.m_6836_(i, ItemStack.m_41712_(items.m_128728_(i)));
    }

    public void m_5661_(Component message, boolean actionBar) {}

    /** drop: the stand-in world keeps no item entities, so the console tells what fell. */
    public void m_36176_(ItemStack stack, boolean randomly) {
        Host.current().log("[drop] " + stack);
    }

    /** closeContainer: the host closes the menus on both sides. */
    public void m_6915_() { Host.current().closeMenu(); }
}
