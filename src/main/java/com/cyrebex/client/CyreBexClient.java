/*
 * Client entry point that loads the config, registers BrewingStandPotionRenderer as a block entity
 * renderer factory through a mixin accessor, and registers a key binding for the config screen.
 * Loading the config first means the file is read, or written with defaults, at startup rather
 * than at the first render lookup.
 */
package com.cyrebex.client;

import com.cyrebex.CyreBexMod;
import com.cyrebex.client.config.CyreBexConfig;
import com.cyrebex.client.gui.CyreBexConfigScreen;
import com.cyrebex.client.mixin.BlockEntityRendererFactoriesAccessor;
import com.cyrebex.client.render.BrewingStandPotionRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

@Environment(EnvType.CLIENT)
public class CyreBexClient implements ClientModInitializer {

    private static class_304 configKey;

    @Override
    public void onInitializeClient() {
        CyreBexConfig.get();

        BlockEntityRendererFactoriesAccessor.cyrebex$register(
            class_2591.field_11894,
            BrewingStandPotionRenderer::new);

        // Default key: O
        configKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.cyrebex.open_config",
            class_3675.class_307.field_1668,
            79,
            class_304.class_11900.method_74698(class_2960.method_60655(CyreBexMod.MOD_ID, "general"))));

        // Runs after every client tick; the while loop opens a new CyreBexConfigScreen each time
        // the binding check returns true, so several queued presses open several screens.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (configKey.method_1436()) {
                client.method_1507(new CyreBexConfigScreen(client.field_1755));
            }
        });
    }
}
