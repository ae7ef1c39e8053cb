// Stand-in for Minecraft, written for this project.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

/** As in the game, a living entity cannot be made when its type has no default attributes. */
public abstract class LivingEntity extends Entity {
    /** The villager's and the player's, and what EntityAttributeCreationEvent adds. */
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULT_ATTRIBUTES = new HashMap<>(Map.of(
            EntityType.f_20492_, new AttributeSupplier(), EntityType.f_20532_, new AttributeSupplier()));

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (DEFAULT_ATTRIBUTES.get(type) == null) throw new NullPointerException("No default attributes for " + type);
    }
}
