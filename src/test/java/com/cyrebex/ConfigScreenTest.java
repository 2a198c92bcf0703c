/*
 * Drives CyreBexConfigScreen through the host client the way a player would. The widget helper
 * finds a child by its exact label, click presses at that child's centre, and type clicks a field,
 * erases it and types new text. Before each test the config is reset and the screen is opened with
 * key code 79 followed by method_1574; after each test, method_1507(null) clears it. Assertions
 * read back through BrewingStandSlotTransforms, CyreBexConfig and the saved JSON, so they show
 * that edits reach the renderer's view and the file, not just the widgets.
 */
package com.cyrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrebex.client.BrewingStandSlotTransforms;
import com.cyrebex.client.BrewingStandSlotTransforms.DisplaySlot;
import com.cyrebex.client.BrewingStandSlotTransforms.SlotTransform;
import com.cyrebex.client.config.CyreBexConfig;
import com.cyrebex.client.gui.CyreBexConfigScreen;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_437;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    /**
     * Colour that painted treats as undrawn background; any other pixel counts as drawn.
     */
    private static final int SKY = 0xFF78A7FF;
    private final class_310 client = TestHost.client();

    @BeforeEach
    void openWithDefaults() {
        CyreBexConfig.get().resetDefaults();
        client.method_1507(null);
        client.pressKey(79);
        client.method_1574();
    }

    @AfterEach
    void close() {
        client.method_1507(null);
    }

    private class_339 widget(String message) {
        return client.field_1755.children().stream().map(class_339.class::cast)
            .filter(widget -> widget.getMessage().getString().equals(message)).findFirst()
            .orElseThrow(() -> new AssertionError("no widget " + message));
    }

    private void click(String message) {
        class_339 widget = widget(message);
        client.click(widget.x + widget.width / 2.0, widget.y + widget.height / 2.0);
    }

    private void type(String field, String text) {
        click(field);
        // 24 backspaces are enough to clear the short values these tests leave in a field, so the
        // typed text replaces the old value instead of being appended to it.
        for (int i = 0; i < 24; i++) {
            client.pressKey(class_342.KEY_BACKSPACE);
        }
        client.typeText(text);
    }

    private static SlotTransform ingredient() {
        return BrewingStandSlotTransforms.forSlot(DisplaySlot.INGREDIENT);
    }

    @Test
    void oKeyOpensTheScreenOverThePreviousAndDoneReturns() {
        assertInstanceOf(CyreBexConfigScreen.class, client.field_1755);
        assertFalse(client.field_1755.method_25421());
        click("Done");
        assertEquals(null, client.field_1755);

        // Second case: when the screen is opened over another screen through the key binding, Done
        // must return to that exact screen instance.
        class_437 previous = new class_437(class_2561.method_43470("Previous")) {};
        client.method_1507(previous);
        class_304.method_1420(class_3675.class_307.field_1668.createFromCode(79));
        client.method_1574();
        assertInstanceOf(CyreBexConfigScreen.class, client.field_1755);
        click("Done");
        assertSame(previous, client.field_1755);

        // Third case: after two presses one Done still leaves a config screen open, so the second
        // press opened a second screen over the first; clicking Fuel then marks it with the >
        // prefix.
        client.method_1507(null);
        client.pressKey(79);
        client.pressKey(79);
        client.method_1574();
        click("Done");
        assertInstanceOf(CyreBexConfigScreen.class, client.field_1755);
        click("Fuel");
        widget("> Fuel");
    }

    @Test
    void screenDrawsPanelBorderTitleHintAndWidgets() {
        BufferedImage image = client.renderGui();
        // Pixel 12,14 must be the border grey and pixel 330,40 inside the panel must differ from
        // the background; the title and hint bands must each contain at least one drawn pixel.
        assertEquals(0xFF808080, image.getRGB(12, 14));
        int panel = image.getRGB(330, 40);
        assertNotEquals(SKY, panel);
        assertTrue(painted(image, 22, 0, 200, 13), "title");
        assertTrue(painted(image, 22, 436, 300, 450), "hint");
        class_339 done = widget("Done");
        assertNotEquals(panel, image.getRGB(done.x + done.width - 3, done.y + 2));
    }

    private static boolean painted(BufferedImage image, int x1, int y1, int x2, int y2) {
        for (int x = x1; x < x2; x++) {
            for (int y = y1; y < y2; y++) {
                if (image.getRGB(x, y) != SKY) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    void typedValueIsSavedAndUsedByTheRenderer() throws Exception {
        click("Ingredient");
        type("Y", "0.3");
        assertEquals(0.3f, ingredient().y());
        String saved = Files.readString(TestHost.CONFIG);
        assertEquals(0.3f, JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("slots")
            .getAsJsonObject("ingredient").getAsJsonObject("transform").get("y").getAsFloat());
    }

    @Test
    void typingClampsAndIgnoresPartialInput() {
        click("Ingredient");
        // 5 is above the X range and is stored as 1.0; after Z is cleared, typing a lone minus
        // sign must leave the transform as it was.
        type("X", "5");
        assertEquals(1.0f, ingredient().x());
        type("Z", "");
        SlotTransform before = ingredient();
        client.typeText("-");
        assertEquals(before, ingredient());
    }

    @Test
    void sliderStoresTheValueItShows() {
        // Clicking the slider at its centre moves it away from 0.90. The label then shown must
        // parse to exactly the stored LEFT scaleX, and scaleY must equal scaleX.
        click("Scale: 0.90");
        String shown = client.field_1755.children().stream().map(child -> ((class_339) child).getMessage().getString())
            .filter(message -> message.startsWith("Scale: ")).findFirst().orElseThrow();
        assertNotEquals("Scale: 0.90", shown);
        SlotTransform left = BrewingStandSlotTransforms.forSlot(DisplaySlot.LEFT);
        assertEquals(Float.parseFloat(shown.substring(7)), left.scaleX(), 1e-6f);
        assertEquals(left.scaleX(), left.scaleY());
    }

    @Test
    void toggleMarksTheSlotAndResetRestoresDefaults() {
        click("Ingredient");
        SlotTransform defaults = ingredient();
        type("Yaw", "-45");
        // Disabling keeps the typed yaw, so -45 is still there after re-enabling. Only Reset
        // brings back the defaults captured before the edit.
        click("Disable Slot");
        assertFalse(BrewingStandSlotTransforms.isEnabled(DisplaySlot.INGREDIENT));
        widget("> Ingredient [Off]");
        click("Enable Slot");
        assertTrue(BrewingStandSlotTransforms.isEnabled(DisplaySlot.INGREDIENT));
        assertEquals(-45f, ingredient().yawDegrees());
        click("Reset");
        assertEquals(defaults, ingredient());
    }

    @Test
    void profilesSaveEvictLoadAndDelete() {
        // Four saves plus the built-in default make five names. Saving a sixth name, epsilon,
        // drops alpha, the oldest saved name; default stays, and epsilon gets the * mark.
        for (String name : List.of("alpha", "beta", "gamma", "delta")) {
            type("X", name.equals("beta") ? "0.4" : "0.1");
            type("Profile", name);
            click("Save");
        }
        assertEquals(List.of("default", "alpha", "beta", "gamma", "delta"), CyreBexConfig.get().getProfileNames());
        type("Profile", "epsilon");
        click("Save");
        assertEquals(List.of("default", "beta", "gamma", "delta", "epsilon"), CyreBexConfig.get().getProfileNames());
        widget("* epsilon");

        type("Profile", "beta");
        click("Load");
        widget("X: 0.40");
        widget("* beta");
        click("gamma");
        widget("X: 0.10");
        assertEquals("gamma", CyreBexConfig.get().activeProfile());

        // Deleting default must fail and show a message, while deleting beta removes it from the
        // list.
        type("Profile", "default");
        click("Delete");
        widget("Could not delete profile");
        type("Profile", "beta");
        click("Delete");
        assertEquals(List.of("default", "gamma", "delta", "epsilon"), CyreBexConfig.get().getProfileNames());
    }
}
