package org.renlebex.morecases;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

import org.renlebex.morecases.client.SimpleCaseScreen;

/**
 * Subscribes only by annotation, so registerScreens must stay static. Dist.CLIENT keeps the class
 * from loading on a dedicated server, which has no screens.
 */
@EventBusSubscriber(modid = MoreCases.MODID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // We register the MenuType to the Screen class
        event.register(MoreCases.SIMPLE_CASE_MENU.get(),
                (menu, playerInventory, title) -> new SimpleCaseScreen(menu, playerInventory, title));
    }
}
