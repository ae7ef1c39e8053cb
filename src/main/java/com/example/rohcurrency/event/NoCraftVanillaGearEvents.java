package com.example.rohcurrency.event;

import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * minecraft:* 도구/갑옷을 "실제 제작"한 경우 다음 틱에 회수하고 안내 메시지 출력.
 * - 이 클래스는 바닐라 *_sword/ *_pickaxe / *_axe / *_shovel / *_hoe / *_helmet/ chestplate / leggings / boots 제작만 차단.
 */
@Mod.EventBusSubscriber(modid = "rohcurrency", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class NoCraftVanillaGearEvents {

    private NoCraftVanillaGearEvents() {}

    /**
     * Uses registry paths, so "golden" matches but "gold" would not. Chainmail, turtle and other
     * non-listed gear is never blocked.
     */
    private static final Pattern TOOL_WEAPON = Pattern.compile(
            "^(wooden|stone|iron|golden|diamond|netherite)_(sword|pickaxe|axe|shovel|hoe)$"
    );

    private static final Pattern ARMOR = Pattern.compile(
            "^(leather|iron|golden|diamond|netherite)_(helmet|chestplate|leggings|boots)$"
    );

    private static ResourceLocation id(ItemStack st) {
        return BuiltInRegistries.f_257033_.m_7981_(st.m_41720_());
    }

    private static boolean isMinecraft(ItemStack out) {
        ResourceLocation key = id(out);
        // Only the minecraft namespace is blocked, so modded items with the same paths are not
        // affected.
        return key != null && "minecraft".equals(key.m_135827_());
    }

    private static void giveOrDrop(Player player, ItemStack stack) {
        if (stack.m_41619_()) return;
        // If the inventory cannot take the whole stack, the rest is dropped at the player.
        if (!player.m_150109_().m_36054_(stack)) {
            player.m_36176_(stack, false);
        }
    }

    /**
     * Removal matches item and tag, so an identical item already held can be taken instead of the
     * crafted one.
     */
    private static void removeFromPlayer(Player player, ItemStack target, int removeCount) {
        if (removeCount <= 0 || target.m_41619_()) return;

        // 1) 커서(마우스로 집어든 아이템) 우선 회수
        ItemStack carried = player.f_36096_.m_142621_();
        // The crafted result usually sits on the cursor after a click, so the cursor is checked
        // first.
        if (!carried.m_41619_() && ItemStack.m_150942_(carried, target)) {
            int rm = Math.min(removeCount, carried.m_41613_());
            carried.m_41774_(rm);
            removeCount -= rm;
        }

        // 2) 인벤토리 순회 회수
        for (int i = 0; i < player.m_150109_().m_6643_() && removeCount > 0; i++) {
            ItemStack st = player.m_150109_().m_8020_(i);
            if (st.m_41619_()) continue;
            if (ItemStack.m_150942_(st, target)) {
                int rm = Math.min(removeCount, st.m_41613_());
                st.m_41774_(rm);
                removeCount -= rm;
            }
        }
    }

    @SubscribeEvent
    public static void onCraft(PlayerEvent.ItemCraftedEvent e) {
        Player player = e.getEntity();
        // The client side is skipped, so all removal and refunds happen only on the server.
        if (player.m_9236_().f_46443_) return;

        ItemStack crafted = e.getCrafting();
        if (crafted.m_41619_() || !isMinecraft(crafted)) return;

        ResourceLocation key = id(crafted);
        if (key == null) return;
        String path = key.m_135815_();

        boolean blocked = TOOL_WEAPON.matcher(path).matches() || ARMOR.matcher(path).matches();
        if (!blocked) return;

        // 입력 재료 스냅샷 (반환과 결과물 회수, 메시지 출력은 다음 틱에서 처리)
        Container matrix = e.getInventory();
        int size = matrix.m_6643_();

        // One of each ingredient, what this craft uses up, is copied now because the grid is changed
        // after this event, before the deferred task runs; a shift-click fires it once a craft.
        ItemStack[] snap = new ItemStack[size];
        for (int i = 0; i < size; i++) {
            snap[i] = matrix.m_8020_(i).m_41777_();
            if (!snap[i].m_41619_()) snap[i].m_41764_(1);
        }

        // 결과물 소거: 다음 틱에서 제거
        ItemStack craftedCopy = crafted.m_41777_();
        final int craftedCount = craftedCopy.m_41613_();

        if (player.m_20194_() != null) {
            // Deferred to a later server task so vanilla finishes taking the result and consuming
            // ingredients first. Without a server, nothing is undone.
            player.m_20194_().execute(() -> {
                // 1) 결과 제거
                removeFromPlayer(player, craftedCopy, craftedCount);

                // 2) 입력 되돌리기
                for (int i = 0; i < size; i++) {
                    // What is left in the slot is given back and the slot emptied, then this
                    // craft's own ingredients, so none is given twice.
                    giveOrDrop(player, matrix.m_8020_(i));
                    matrix.m_6836_(i, ItemStack.f_41583_);  // 비움
                    if (!snap[i].m_41619_()) {
                        giveOrDrop(player, snap[i]);
                    }
                }
                // Recomputes the result slot from the now-empty grid and syncs the menu to the
                // client.
                player.f_36096_.m_6199_(matrix);
                player.f_36096_.m_38946_();

                // 3) 안내 메시지(빨간색)
                player.m_5661_(
                        Component.m_237115_("msg.rohcurrency.block_vanilla_gear_craft")
                                .m_130940_(ChatFormatting.RED),
                        true
                );
            });
        }
    }
}
