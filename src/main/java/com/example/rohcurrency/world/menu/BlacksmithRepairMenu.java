/*
 * Runs a two-slot repair bench tied to one trader entity: a single repairable item goes into the
 * input, and the REPAIR button on the server asks BlacksmithRepairRules for a cost, spends that
 * much Ether through EtherWalletUtil and swaps the input for the repaired copy in the output.
 * While the output holds an item, the input slot, shift-click feeding and the button all refuse
 * new work, so only one repair is pending at a time. The entity id from the opening buffer links
 * the validity check and close handling back to the trader, which is unfrozen when the menu closes
 * on the server.
 */
package com.example.rohcurrency.world.menu;

import com.example.rohcurrency.init.ModMenus;
import com.example.rohcurrency.net.EtherWalletUtil;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.repair.BlacksmithRepairRules;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Blacksmith repair UI: one input slot, one output slot and a REPAIR button
 * that charges Ether and moves the repaired item into the output slot.
 */
public class BlacksmithRepairMenu extends AbstractContainerMenu {

    public static final int IMAGE_W = 420;
    public static final int IMAGE_H = 240;

    /**
     * Slot indices used both in the menu's slot list and in repairSlots; player slots follow at
     * menu indices 2 to 37, with 27 main slots and then 9 hotbar slots.
     */
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_OUTPUT = 1;

    public static final int INPUT_X = 30;
    public static final int INPUT_Y = 118;

    public static final int OUTPUT_X = 96;
    public static final int OUTPUT_Y = 118;

    public static final int PLAYER_X = 230;
    public static final int PLAYER_INV_Y = 80;
    public static final int PLAYER_HOTBAR_Y = 158;

    /**
     * Button id the client sends for REPAIR; m_6366_ ignores every other id.
     */
    public static final int BTN_REPAIR = 0;

    /**
     * Holds both the input and output stacks; the two custom slots share it, and the button and
     * shift-click logic read it directly.
     */
    private final Container repairSlots = new SimpleContainer(2);
    private final int traderEntityId;

    /**
     * Client-side constructor: the buffer must start with the trader id, written as a plain int.
     */
    public BlacksmithRepairMenu(int windowId, Inventory inv, FriendlyByteBuf buf) {
        this(windowId, inv, buf.readInt());
    }

    public BlacksmithRepairMenu(int windowId, Inventory inv, int traderEntityId) {
        super(ModMenus.BLACKSMITH_REPAIR_MENU.get(), windowId);
        this.traderEntityId = traderEntityId;

        // INPUT (repairable only). Output occupied => no swapping.
        this.m_38897_(new Slot(repairSlots, SLOT_INPUT, INPUT_X, INPUT_Y) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                // Rejects placement while a repaired item still waits in the output, so the player
                // cannot queue a second item before taking the first.
                if (!BlacksmithRepairMenu.this.repairSlots.m_8020_(SLOT_OUTPUT).m_41619_()) return false;
                return BlacksmithRepairRules.isRepairable(stack);
            }
            // Returns 1, matching shift-click, which moves only one item into this slot.
            @Override public int m_6641_() { return 1; }

            @Override
            public void m_6654_() {
                super.m_6654_();
                // Runs the menu's change hook after each input change; the override below leaves
                // the output alone, so nothing is produced until REPAIR is pressed.
                BlacksmithRepairMenu.this.m_6199_(repairSlots);
            }
        });

        // OUTPUT
        this.m_38897_(new Slot(repairSlots, SLOT_OUTPUT, OUTPUT_X, OUTPUT_Y) {
            // The output is filled only by the REPAIR button, never placed by the player.
            @Override public boolean m_5857_(ItemStack stack) { return false; }

            @Override
            public boolean m_8010_(Player player) {
                return !m_7993_().m_41619_();
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                super.m_142406_(player, stack);
                // Taking the repaired item empties the output, which unlocks the input slot and
                // the REPAIR button again.
                BlacksmithRepairMenu.this.m_6199_(repairSlots);
            }
        });

        // Player inventory
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 9; c++) {
                // Maps row r and column c to inventory indices 9 to 35; for example, r=1 and c=2
                // give index 20, drawn at x=266, y=98.
                int idx = 9 + r * 9 + c;
                this.m_38897_(new Slot(inv, idx, PLAYER_X + c * 18, PLAYER_INV_Y + r * 18));
            }
        }
        // The hotbar uses inventory indices 0 to 8 on its own row.
        for (int c = 0; c < 9; c++) {
            this.m_38897_(new Slot(inv, c, PLAYER_X + c * 18, PLAYER_HOTBAR_Y));
        }

        this.m_6199_(repairSlots);
    }

    public int getTraderEntityId() { return traderEntityId; }

    public ItemStack getInputStack() { return repairSlots.m_8020_(SLOT_INPUT); }
    public ItemStack getOutputStack() { return repairSlots.m_8020_(SLOT_OUTPUT); }

    /**
     * Cost shown from the current input; the server computes it again when the button is pressed.
     */
    public int getRepairCostPreview() {
        return BlacksmithRepairRules.costFor(getInputStack());
    }

    @Override
    public void m_6199_(Container container) {
        super.m_6199_(container);
        // Output stays empty until REPAIR is pressed.
    }

    @Override
    public boolean m_6875_(Player player) {
        // The check runs only on the server and looks the trader up by id on each call; a missing
        // entity or one that is not an EtherTraderEntity closes the menu, while the client side
        // always keeps it open.
        if (player instanceof ServerPlayer sp) {
            Entity e = sp.m_9236_().m_6815_(traderEntityId);
            if (e instanceof EtherTraderEntity trader) return sp.m_20280_(trader) <= 64.0D;
            return false;
        }
        return true;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Server only: repairSlots goes to m_150411_ with the closing player, and the trader
        // lookup comes afterwards and is skipped if the entity is gone.
        if (!player.m_9236_().f_46443_) {
            this.m_150411_(player, repairSlots);
            if (player instanceof ServerPlayer sp) {
                Entity e = sp.m_9236_().m_6815_(traderEntityId);
                if (e instanceof EtherTraderEntity trader) trader.unfreezeForTradeUI();
            }
        }
    }

    @Override
    public boolean m_6366_(Player player, int id) {
        // Checks run in order: pending output, repairability, positive cost, then payment; each
        // early exit returns true, so the click counts as handled without any stack changing.
        if (id != BTN_REPAIR) return false;

        if (player instanceof ServerPlayer sp) {
            ItemStack input = repairSlots.m_8020_(SLOT_INPUT);
            ItemStack output = repairSlots.m_8020_(SLOT_OUTPUT);

            if (!output.m_41619_()) {
                sp.m_5661_(Component.m_237113_("Take the repaired item first."), true);
                return true;
            }

            if (!BlacksmithRepairRules.isRepairable(input)) return true;

            int cost = BlacksmithRepairRules.costFor(input);
            if (cost <= 0) return true;

            // Ether is spent before makeRepaired is called, and the slots change only after a
            // non-empty repaired stack comes back.
            if (!EtherWalletUtil.trySpend(sp, cost)) {
                sp.m_5661_(Component.m_237113_("Not enough Ether."), true);
                return true;
            }

            ItemStack repaired = BlacksmithRepairRules.makeRepaired(input);
            if (repaired.m_41619_()) return true;

            // Consume input immediately and place repaired into output.
            repairSlots.m_6836_(SLOT_INPUT, ItemStack.f_41583_);
            repairSlots.m_6836_(SLOT_OUTPUT, repaired);
            this.m_38946_();
            return true;
        }

        // Client-side calls return false.
        return false;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack ret = stack.m_41777_();

        // From repair slots => player
        if (index == SLOT_INPUT || index == SLOT_OUTPUT) {
            // Either repair slot sends its stack into the player slots, from menu index 2 to the
            // end of the list.
            if (!this.m_38903_(stack, 2, this.f_38839_.size(), true)) return ItemStack.f_41583_;
            slot.m_6654_();
            return ret;
        }

        // From player => INPUT only (only repairable)
        if (index >= 2) {
            // Output must be cleared before feeding input
            if (!repairSlots.m_8020_(SLOT_OUTPUT).m_41619_()) return ItemStack.f_41583_;

            // Feeding the input needs an empty output, an empty input and a repairable stack; any
            // failure leaves the source slot as it was.
            Slot inSlot = this.f_38839_.get(SLOT_INPUT);
            if (inSlot.m_6657_()) return ItemStack.f_41583_;
            if (!BlacksmithRepairRules.isRepairable(stack)) return ItemStack.f_41583_;

            // Only one item moves: a copy with count 1 goes into the input and the source shrinks
            // by one, so a stack of 3 leaves 2 behind.
            ItemStack one = stack.m_41777_(); one.m_41764_(1);
            inSlot.m_5852_(one);
            stack.m_41774_(1);
            slot.m_6654_();
            this.m_6199_(repairSlots);
            return ret;
        }

        return ItemStack.f_41583_;
    }
}
