// Stand-in for Minecraft, written for this project.
package net.minecraft.world.item.alchemy;

/**
 * Each potion here holds only a name, with no effects, durations or amplifiers, and none is
 * registered, unlike Minecraft's potions.
 */
public final class Potions {
    private Potions() {}

    public static final Potion f_43587_ = new Potion("regeneration");
    public static final Potion f_43623_ = new Potion("healing");
    public static final Potion f_43612_ = new Potion("swiftness");
    public static final Potion f_43613_ = new Potion("long_swiftness");
    public static final Potion f_43603_ = new Potion("night_vision");
    public static final Potion f_43604_ = new Potion("long_night_vision");
    public static final Potion f_43610_ = new Potion("fire_resistance");
    public static final Potion f_43611_ = new Potion("long_fire_resistance");
    public static final Potion f_43621_ = new Potion("water_breathing");
    public static final Potion f_43622_ = new Potion("long_water_breathing");
    public static final Potion f_43605_ = new Potion("invisibility");
    public static final Potion f_43606_ = new Potion("long_invisibility");
    public static final Potion f_43596_ = new Potion("slow_falling");
    public static final Potion f_43597_ = new Potion("long_slow_falling");
    public static final Potion f_43581_ = new Potion("strong_healing");
    public static final Potion f_43590_ = new Potion("strength");
    public static final Potion f_43592_ = new Potion("strong_strength");
    public static final Potion f_43589_ = new Potion("strong_regeneration");
    public static final Potion f_43593_ = new Potion("weakness");
    public static final Potion f_43594_ = new Potion("long_weakness");
    public static final Potion f_43584_ = new Potion("poison");
    public static final Potion f_43586_ = new Potion("strong_poison");
    public static final Potion f_43583_ = new Potion("strong_harming");
    public static final Potion f_43618_ = new Potion("turtle_master");
    public static final Potion f_43620_ = new Potion("strong_turtle_master");
}
