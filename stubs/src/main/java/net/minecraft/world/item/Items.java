// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/** The vanilla items the mod names, plus the few plain ones its catalog and crafting need. */
public final class Items {
    private Items() {}

    /**
     * Each item here is a plain Item that holds only a stack size and a durability, while
     * Minecraft uses subclasses such as sword, armor, food and potion items, each with its own
     * behavior.
     */
    public static final Item f_41852_ = item("air", new Item.Properties());
    public static final Item f_42420_ = gear("wooden_sword", 59);
    public static final Item f_42421_ = gear("wooden_shovel", 59);
    public static final Item f_42422_ = gear("wooden_pickaxe", 59);
    public static final Item f_42423_ = gear("wooden_axe", 59);
    public static final Item f_42424_ = gear("wooden_hoe", 59);
    public static final Item f_42425_ = gear("stone_sword", 131);
    public static final Item f_42426_ = gear("stone_shovel", 131);
    public static final Item f_42427_ = gear("stone_pickaxe", 131);
    public static final Item f_42428_ = gear("stone_axe", 131);
    public static final Item f_42429_ = gear("stone_hoe", 131);
    public static final Item f_42430_ = gear("golden_sword", 32);
    public static final Item f_42431_ = gear("golden_shovel", 32);
    public static final Item f_42432_ = gear("golden_pickaxe", 32);
    public static final Item f_42433_ = gear("golden_axe", 32);
    public static final Item f_42434_ = gear("golden_hoe", 32);
    public static final Item f_42383_ = gear("iron_sword", 250);
    public static final Item f_42384_ = gear("iron_shovel", 250);
    public static final Item f_42385_ = gear("iron_pickaxe", 250);
    public static final Item f_42386_ = gear("iron_axe", 250);
    public static final Item f_42387_ = gear("iron_hoe", 250);
    public static final Item f_42388_ = gear("diamond_sword", 1561);
    public static final Item f_42389_ = gear("diamond_shovel", 1561);
    public static final Item f_42390_ = gear("diamond_pickaxe", 1561);
    public static final Item f_42391_ = gear("diamond_axe", 1561);
    public static final Item f_42392_ = gear("diamond_hoe", 1561);
    public static final Item f_42393_ = gear("netherite_sword", 2031);
    public static final Item f_42394_ = gear("netherite_shovel", 2031);
    public static final Item f_42395_ = gear("netherite_pickaxe", 2031);
    public static final Item f_42396_ = gear("netherite_axe", 2031);
    public static final Item f_42397_ = gear("netherite_hoe", 2031);
    public static final Item f_42407_ = gear("leather_helmet", 55);
    public static final Item f_42408_ = gear("leather_chestplate", 80);
    public static final Item f_42462_ = gear("leather_leggings", 75);
    public static final Item f_42463_ = gear("leather_boots", 65);
    public static final Item f_42464_ = gear("chainmail_helmet", 165);
    public static final Item f_42465_ = gear("chainmail_chestplate", 240);
    public static final Item f_42466_ = gear("chainmail_leggings", 225);
    public static final Item f_42467_ = gear("chainmail_boots", 195);
    public static final Item f_42468_ = gear("iron_helmet", 165);
    public static final Item f_42469_ = gear("iron_chestplate", 240);
    public static final Item f_42470_ = gear("iron_leggings", 225);
    public static final Item f_42471_ = gear("iron_boots", 195);
    public static final Item f_42472_ = gear("diamond_helmet", 363);
    public static final Item f_42473_ = gear("diamond_chestplate", 528);
    public static final Item f_42474_ = gear("diamond_leggings", 495);
    public static final Item f_42475_ = gear("diamond_boots", 429);
    public static final Item f_42476_ = gear("golden_helmet", 77);
    public static final Item f_42477_ = gear("golden_chestplate", 112);
    public static final Item f_42478_ = gear("golden_leggings", 105);
    public static final Item f_42479_ = gear("golden_boots", 91);
    public static final Item f_42480_ = gear("netherite_helmet", 407);
    public static final Item f_42481_ = gear("netherite_chestplate", 592);
    public static final Item f_42482_ = gear("netherite_leggings", 555);
    public static final Item f_42483_ = gear("netherite_boots", 481);
    public static final Item f_42411_ = gear("bow", 384);
    public static final Item f_42717_ = gear("crossbow", 465);
    public static final Item f_42713_ = gear("trident", 250);
    public static final Item f_42740_ = gear("shield", 336);
    public static final Item f_42523_ = gear("fishing_rod", 64);
    public static final Item f_42741_ = gear("elytra", 432);
    public static final Item f_42589_ = item("potion", new Item.Properties().m_41487_(1));
    public static final Item f_42736_ = item("splash_potion", new Item.Properties().m_41487_(1));
    public static final Item f_42739_ = item("lingering_potion", new Item.Properties().m_41487_(1));
    public static final Item f_42690_ = item("enchanted_book", new Item.Properties().m_41487_(1));
    public static final Item f_42398_ = item("stick", new Item.Properties());
    public static final Item f_42406_ = item("bread", new Item.Properties());
    public static final Item f_42580_ = item("cooked_beef", new Item.Properties());
    public static final Item f_42486_ = item("cooked_porkchop", new Item.Properties());
    public static final Item f_42582_ = item("cooked_chicken", new Item.Properties());
    public static final Item f_42674_ = item("baked_potato", new Item.Properties());
    public static final Item f_42530_ = item("cooked_cod", new Item.Properties());
    public static final Item f_42404_ = item("wheat_seeds", new Item.Properties());
    public static final Item f_42405_ = item("wheat", new Item.Properties());
    public static final Item f_42619_ = item("carrot", new Item.Properties());
    public static final Item f_42620_ = item("potato", new Item.Properties());
    public static final Item f_42733_ = item("beetroot_seeds", new Item.Properties());
    public static final Item f_42577_ = item("pumpkin_seeds", new Item.Properties());
    public static final Item f_42578_ = item("melon_seeds", new Item.Properties());
    public static final Item f_42583_ = item("rotten_flesh", new Item.Properties());
    public static final Item f_42500_ = item("bone", new Item.Properties());
    public static final Item f_42401_ = item("string", new Item.Properties());
    public static final Item f_42403_ = item("gunpowder", new Item.Properties());
    public static final Item f_42591_ = item("spider_eye", new Item.Properties());
    public static final Item f_42413_ = item("coal", new Item.Properties());
    public static final Item f_42416_ = item("iron_ingot", new Item.Properties());
    public static final Item f_42417_ = item("gold_ingot", new Item.Properties());
    public static final Item f_42415_ = item("diamond", new Item.Properties());
    public static final Item f_42616_ = item("emerald", new Item.Properties());
    public static final Item f_42454_ = item("leather", new Item.Properties());

    static {
        // These spawn eggs are only registered under their ids and are kept in no field, while
        // Minecraft's Items holds each one as a constant.
        for (String animal : new String[] {"cow", "sheep", "pig", "chicken"}) item(animal + "_spawn_egg", new Item.Properties());
    }

    private static Item item(String id, Item.Properties properties) {
        Item item = new Item(properties);
        BuiltInRegistries.f_257033_.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), item);
        return item;
    }

    private static Item gear(String id, int durability) {
        return item(id, new Item.Properties().m_41503_(durability));
    }
}
