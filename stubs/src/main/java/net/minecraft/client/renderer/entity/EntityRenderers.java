// Stand-in for Minecraft, written for this project.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/** Renderer providers by entity type; the villager and the player have theirs. */
public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    static {
        // Only villager and player get providers here; Minecraft registers nearly every type and
        // keeps player renderers apart, keyed by skin model.
        m_174036_(EntityType.f_20492_, plain("textures/entity/villager/villager.png"));
        m_174036_(EntityType.f_20532_, plain("textures/entity/player/wide/steve.png"));
    }

    private EntityRenderers() {}

    /** register */
    public static <T extends Entity> void m_174036_(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /** createEntityRenderers: one renderer for each registered type. */
    public static Map<EntityType<?>, EntityRenderer<?>> m_174049_(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.m_174009_(context)));
        return renderers;
    }

    private static <T extends Entity> EntityRendererProvider<T> plain(String texture) {
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath("minecraft", texture);
        return context -> new EntityRenderer<>(context) {
            @Override public ResourceLocation m_5478_(T entity) { return location; }
        };
    }
}
