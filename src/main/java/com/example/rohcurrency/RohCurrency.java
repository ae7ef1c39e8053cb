/*
 * Wires the mod into two event buses. The constructor hands the deferred entity and menu registers
 * to the mod bus and subscribes this instance there for the attribute, common-setup and
 * client-setup events. The static handlers go on the Forge bus for player capability, clone and
 * login events. Setup work is queued with enqueueWork, so network registration and the binding of
 * screens and renderers run as queued main-thread work. Each player gets a wallet capability, its
 * balance is carried across clones, and the balance is pushed to the client at login through
 * EtherWalletUtil.sync.
 */
package com.example.rohcurrency;

import com.example.rohcurrency.client.renderer.EtherTraderRenderer;
import com.example.rohcurrency.client.screen.BlacksmithRepairScreen;
import com.example.rohcurrency.client.screen.EtherTraderScreen;
import com.example.rohcurrency.init.ModCapabilities;
import com.example.rohcurrency.init.ModEntities;
import com.example.rohcurrency.init.ModMenus;
import com.example.rohcurrency.net.EtherWalletUtil;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.world.ether.EtherWalletProvider;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Mod entry point: registers entity and menu types, the traders' attributes and renderer, the
 * network channel, the wallet capability and the two container screens.
 */
@Mod("rohcurrency")
public class RohCurrency {

    public RohCurrency() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModEntities.ENTITY_TYPES.register(modBus);
        ModMenus.MENUS.register(modBus);
        // Registering the instance subscribes only the non-static handlers to the mod bus, and
        // registering the class on the next line subscribes only the static ones to the Forge bus,
        // so making a handler static or not changes which bus it hears.
        modBus.register(this);
        MinecraftForge.EVENT_BUS.register(RohCurrency.class);
    }

    @SubscribeEvent
    public void entityAttributes(EntityAttributeCreationEvent e) {
        // Every type in TRADERS gets the same attribute set, so a trader type added to that list
        // needs no extra line here.
        ModEntities.TRADERS.forEach(type -> e.put(type.get(), Mob.m_21552_().m_22265_()));
    }

    @SubscribeEvent
    public void commonSetup(FMLCommonSetupEvent e) {
        e.enqueueWork(ModNetwork::register);
    }

    @SubscribeEvent
    public void clientSetup(FMLClientSetupEvent e) {
        e.enqueueWork(() -> {
            MenuScreens.m_96206_(ModMenus.ETHER_TRADER_MENU.get(), EtherTraderScreen::new);
            MenuScreens.m_96206_(ModMenus.BLACKSMITH_REPAIR_MENU.get(), BlacksmithRepairScreen::new);
            // One renderer class serves all five types because they all share EtherTraderEntity.
            ModEntities.TRADERS.forEach(type -> EntityRenderers.m_174036_(type.get(), EtherTraderRenderer::new));
        });
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> e) {
        if (e.getObject() instanceof Player) {
            // Only players get a wallet, keyed under this mod's namespace as ether_wallet.
            e.addCapability(ResourceLocation.fromNamespaceAndPath("rohcurrency", "ether_wallet"), new EtherWalletProvider());
        }
    }

    /** A player made anew (respawn, return from the End) keeps the old player's balance. */
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        Player old = e.getOriginal();
        // The old player's wallet is read only between reviveCaps and invalidateCaps; without the
        // revive the lookup can come back empty and the new player keeps its fresh balance
        // instead.
        old.reviveCaps();
        old.getCapability(ModCapabilities.ETHER_WALLET).resolve().ifPresent(from ->
                e.getEntity().getCapability(ModCapabilities.ETHER_WALLET).resolve().ifPresent(to -> to.set(from.get())));
        old.invalidateCaps();
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Only server players are synced; until then the client's copy in ClientEtherData stays at
        // its default of 0.
        if (e.getEntity() instanceof ServerPlayer sp) EtherWalletUtil.sync(sp);
    }
}
