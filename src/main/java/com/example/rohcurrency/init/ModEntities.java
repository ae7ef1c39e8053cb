/*
 * Each trader type is built through trader(name), which queues a supplier on the deferred
 * register, so the EntityType objects are created only when that register fires on the mod bus.
 * Every type uses EtherTraderEntity's constructor with the same size, and the given name serves as
 * its registry name. TRADERS gathers the five handles in one place for RohCurrency's attribute and
 * renderer loops.
 */
package com.example.rohcurrency.init;

import com.example.rohcurrency.world.entity.EtherTraderEntity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The five trader entity types, one per trader kind, all built from the same entity class.
 */
public final class ModEntities {
    private ModEntities() {}

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "rohcurrency");

    public static final RegistryObject<EntityType<EtherTraderEntity>> CHEF_TRADER = trader("chef_trader");
    public static final RegistryObject<EntityType<EtherTraderEntity>> ALCHEMIST_TRADER = trader("alchemist_trader");
    public static final RegistryObject<EntityType<EtherTraderEntity>> HERBALIST_TRADER = trader("herbalist_trader");
    public static final RegistryObject<EntityType<EtherTraderEntity>> BLACKSMITH_TRADER = trader("blacksmith_trader");
    public static final RegistryObject<EntityType<EtherTraderEntity>> SPAWN_EGG_TRADER = trader("spawn_egg_trader");

    /**
     * A new trader type must be listed here too; otherwise it gets no attributes and no renderer.
     */
    public static final List<RegistryObject<EntityType<EtherTraderEntity>>> TRADERS =
            List.of(CHEF_TRADER, ALCHEMIST_TRADER, HERBALIST_TRADER, BLACKSMITH_TRADER, SPAWN_EGG_TRADER);

    private static RegistryObject<EntityType<EtherTraderEntity>> trader(String name) {
        // The supplier runs at registration time, so each call yields its own EntityType bound to
        // the given name.
        return ENTITY_TYPES.register(name, () -> EntityType.Builder
                .<EtherTraderEntity>m_20704_(EtherTraderEntity::new, MobCategory.MISC)
                .m_20699_(0.6F, 1.95F)
                .m_20712_(name));
    }
}
