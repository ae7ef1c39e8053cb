/*
 * Registers both menu types on a deferred register in this mod's namespace. IForgeMenuType.create
 * makes each client-side menu by calling the menu's buffer constructor with the window id, the
 * inventory and the extra data the server writes when opening. The bytes the server writes must
 * therefore match what that constructor reads, in the same order.
 */
package com.example.rohcurrency.init;

import com.example.rohcurrency.world.menu.BlacksmithRepairMenu;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Menu types; the client builds each menu from the opening data through its buffer constructor.
 */
public final class ModMenus {
    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "rohcurrency");

    public static final RegistryObject<MenuType<EtherTraderMenu>> ETHER_TRADER_MENU =
            MENUS.register("ether_trader", () -> IForgeMenuType.create(EtherTraderMenu::new));

    public static final RegistryObject<MenuType<BlacksmithRepairMenu>> BLACKSMITH_REPAIR_MENU =
            MENUS.register("blacksmith_repair", () -> IForgeMenuType.create(BlacksmithRepairMenu::new));
}
