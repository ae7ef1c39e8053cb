/*
 * Renders trader entities with the vanilla villager model built from its model layer and a shadow
 * radius of 0.5. It returns one fixed villager texture for every entity, whatever its trader kind.
 */
package com.example.rohcurrency.client.renderer;

import com.example.rohcurrency.world.entity.EtherTraderEntity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws every trader kind with vanilla's villager model and texture.
 */
public class EtherTraderRenderer extends MobRenderer<EtherTraderEntity, VillagerModel<EtherTraderEntity>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("minecraft", "textures/entity/villager/villager.png");

    public EtherTraderRenderer(EntityRendererProvider.Context context) {
        super(context, new VillagerModel<>(context.m_174023_(ModelLayers.f_171210_)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(EtherTraderEntity entity) {
        // Every kind gets the same texture, so kinds cannot be told apart by look.
        return TEXTURE;
    }
}
