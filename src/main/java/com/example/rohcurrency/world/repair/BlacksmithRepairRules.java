package com.example.rohcurrency.world.repair;

import net.minecraft.world.item.ItemStack;

/**
 * What the blacksmith repairs and for how much.
 */
public final class BlacksmithRepairRules {
    private BlacksmithRepairRules() {}

    /** A single damaged, damageable item with a base price in the price table. */
    public static boolean isRepairable(ItemStack stack) {
        return stack != null && !stack.m_41619_() && stack.m_41613_() == 1 && stack.m_41763_()
                && stack.m_41773_() > 0 && BlacksmithRepairPriceTable.basePrice(stack.m_41720_()) > 0;
    }

    /**
     * The base price times the share of durability lost, rounded up and at least 1; 0 when not
     * repairable. An iron sword (190) at half damage costs 95.
     */
    public static int costFor(ItemStack stack) {
        if (!isRepairable(stack)) return 0;
        int base = BlacksmithRepairPriceTable.basePrice(stack.m_41720_());
        // At least 1, so the division below never divides by zero.
        int max = Math.max(1, stack.m_41776_());
        // Damage past max is capped, so the cost never exceeds the base price.
        long damage = Math.min(stack.m_41773_(), max);
        // Ceiling division in long: base 190, max 250 and damage 1 give (190 + 249) / 250 = 1.
        return (int) Math.max(1L, (base * damage + max - 1) / max);
    }

    /** A copy with damage 0; the empty stack when not repairable. */
    public static ItemStack makeRepaired(ItemStack stack) {
        if (!isRepairable(stack)) return ItemStack.f_41583_;
        ItemStack out = stack.m_41777_();
        out.m_41721_(0);
        return out;
    }
}
