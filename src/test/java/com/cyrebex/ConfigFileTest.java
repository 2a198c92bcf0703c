/*
 * Checks how CyreBexConfig reads config/cyrebex.json. Each test writes raw JSON to TestHost.CONFIG
 * through load, calls CyreBexConfig.load, and then inspects both the returned config and, through
 * file, the JSON that load wrote back. The cases are top-level slot fields and profile entries in
 * the older layout, a cut-off or null file, and a slot entry that has a transform but no enabled
 * flag.
 */
package com.cyrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrebex.client.BrewingStandSlotTransforms.DisplaySlot;
import com.cyrebex.client.BrewingStandSlotTransforms.SlotTransform;
import com.cyrebex.client.config.CyreBexConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigFileTest {
    private static final String TRANSFORM = "{\"x\":0.1,\"y\":0.2,\"z\":0.3,\"yawDegrees\":4,\"pitchDegrees\":5,\"rollDegrees\":6,\"scaleX\":0.7,\"scaleY\":0.8}";
    private static final SlotTransform WRITTEN = new SlotTransform(0.1f, 0.2f, 0.3f, 4f, 5f, 6f, 0.7f, 0.8f);

    @BeforeAll
    static void start() {
        // Calling TestHost runs its static setup first, which deletes any leftover config file and
        // loads the mods, so no test writes the file before that.
        TestHost.client();
    }

    private static CyreBexConfig load(String json) throws Exception {
        Files.writeString(TestHost.CONFIG, json);
        return CyreBexConfig.load();
    }

    private static JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(TestHost.CONFIG)).getAsJsonObject();
    }

    @Test
    void legacyFieldsAndProfilesLoadIntoSlots() throws Exception {
        CyreBexConfig config = load("{\"right\":" + TRANSFORM + ",\"profiles\":{\"old\":{\"center\":" + TRANSFORM + "}}}");
        assertEquals(WRITTEN, config.getTransform(DisplaySlot.RIGHT));
        assertTrue(config.isEnabled(DisplaySlot.RIGHT));
        assertTrue(config.loadProfile("old"));
        assertEquals(WRITTEN, config.getTransform(DisplaySlot.CENTER));
        assertTrue(config.isEnabled(DisplaySlot.CENTER));

        JsonObject saved = file();
        // After load the file has been rewritten: the top-level right key is gone, and the old
        // profile now holds a slots object.
        assertFalse(saved.has("right"));
        assertTrue(saved.getAsJsonObject("profiles").getAsJsonObject("old").has("slots"));
    }

    @Test
    void unreadableOrNullFileGivesDefaultsAndIsRewritten() throws Exception {
        SlotTransform defaults = load("{}").getTransform(DisplaySlot.FUEL);
        for (String broken : new String[] {"{\"slots\": [", "null"}) {
            CyreBexConfig config = load(broken);
            assertEquals(defaults, config.getTransform(DisplaySlot.FUEL));
            // Five entries, one per slot, show that each broken file was replaced by a full
            // default layout.
            assertEquals(5, file().getAsJsonObject("slots").size());
        }
        // The unreadable file is kept beside the new one.
        assertEquals("{\"slots\": [", Files.readString(TestHost.CONFIG.resolveSibling("cyrebex.json.bak")));
    }

    @Test
    void slotWithoutEnabledLoadsDisabled() throws Exception {
        CyreBexConfig config = load("{\"slots\":{\"fuel\":{\"transform\":" + TRANSFORM + "}}}");
        assertFalse(config.isEnabled(DisplaySlot.FUEL));
        assertEquals(WRITTEN, config.getTransform(DisplaySlot.FUEL));
        assertTrue(config.isEnabled(DisplaySlot.LEFT));
    }
}
