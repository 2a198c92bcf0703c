/*
 * Checks the mod's two Fabric entrypoints. The main entrypoint, run here from FabricLoader's
 * entrypoint list, must log its start message. The client entrypoint, run once by TestHost, must
 * leave a config file with all five slots and a default profile, a renderer for
 * class_2591.field_11894, a key binding key.cyrebex.open_config on code 79, and matching language
 * keys.
 */
package com.cyrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrebex.client.render.BrewingStandPotionRenderer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_10442;
import net.minecraft.class_2591;
import net.minecraft.class_304;
import net.minecraft.class_5614;
import net.minecraft.class_5616;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void mainEntrypointLogsInitialized() {
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // stderr is swapped for a buffer so the log text can be searched. The finally restores the
        // original stream even if an entrypoint throws, so later output still prints.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Brewing Stand Potion Display initialized"), log.toString());
    }

    @Test
    void clientEntrypointWritesConfigRegistersRendererAndKey() throws Exception {
        TestHost.client();
        JsonObject config = JsonParser.parseString(Files.readString(TestHost.CONFIG)).getAsJsonObject();
        assertEquals(Set.of("left", "center", "right", "ingredient", "fuel"), config.getAsJsonObject("slots").keySet());
        assertTrue(config.getAsJsonObject("profiles").has("default"));

        // The factory reached through class_5616.create for this type must build a
        // BrewingStandPotionRenderer.
        assertInstanceOf(BrewingStandPotionRenderer.class,
            class_5616.create(class_2591.field_11894, new class_5614.class_5615(new class_10442())));

        class_304 key = KeyBindingHelper.registered().stream()
            .filter(binding -> binding.getId().equals("key.cyrebex.open_config")).findFirst().orElseThrow();
        assertEquals(79, key.getBoundKey().code());
        assertEquals("cyrebex:general", key.getCategory().comp_4879().toString());

        JsonObject lang = JsonParser.parseReader(new InputStreamReader(
            getClass().getResourceAsStream("/assets/cyrebex/lang/en_us.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        assertTrue(lang.has("key.cyrebex.open_config"));
        assertTrue(lang.has("key.category.cyrebex.general"));
    }
}
