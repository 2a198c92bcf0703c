/*
 * Checks what BrewingStandPotionRenderer draws for one brewing stand. stand loads item and
 * brew-time NBT into the client world at POS, frame renders one frame with 0.5F and returns its
 * item commands, and drawn picks the command whose quads carry a slot's item name. Each test
 * starts from default transforms and a new ClientWorld, so slots and stands from earlier tests do
 * not carry over.
 */
package com.cyrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrebex.client.BrewingStandSlotTransforms;
import com.cyrebex.client.BrewingStandSlotTransforms.DisplaySlot;
import com.cyrebex.client.BrewingStandSlotTransforms.SlotTransform;
import com.cyrebex.client.config.CyreBexConfig;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2591;
import net.minecraft.class_310;
import net.minecraft.client.render.command.OrderedRenderCommandQueueImpl.ItemCommand;
import net.minecraft.client.world.ClientWorld;

import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest {
    private static final class_2338 POS = new class_2338(5, 70, -9);
    /**
     * Item names indexed by inventory slot: 0 to 2 hold bottles, 3 the ingredient and 4 the fuel.
     * drawn maps a DisplaySlot to its item through inventoryIndex.
     */
    private static final String[] ITEMS = {"minecraft:right_bottle", "minecraft:center_bottle", "minecraft:left_bottle",
        "minecraft:nether_wart", "minecraft:blaze_powder"};
    private final class_310 client = TestHost.client();

    @BeforeEach
    void resetConfig() {
        CyreBexConfig.get().resetDefaults();
        client.world = new ClientWorld();
    }

    /** The stand as the client gets it from the server: items in the given slots, and a brew time. */
    private void stand(int brewTime, int... slots) {
        class_2487 items = new class_2487();
        for (int slot : slots) {
            items.put(Integer.toString(slot), new class_1799(ITEMS[slot], 1).toNbt());
        }
        class_2487 nbt = new class_2487();
        nbt.put("Items", items);
        nbt.put("BrewTime", brewTime);
        client.world.loadBlockEntity(class_2591.field_11894, POS, nbt);
    }

    private List<ItemCommand> frame() {
        return client.renderFrame(0.5F).items;
    }

    private static ItemCommand drawn(List<ItemCommand> items, DisplaySlot slot) {
        return items.stream().filter(item -> item.quads().contains(ITEMS[slot.inventoryIndex()])).findFirst().orElseThrow();
    }

    @Test
    void eachSlotIsDrawnAtItsTransformWithScaleXYX() {
        CyreBexConfig.get().setTransform(DisplaySlot.FUEL, new SlotTransform(0.1f, 0.2f, 0.3f, 45f, 10f, 5f, 0.5f, 1.5f));
        stand(0, 0, 1, 2, 3, 4);
        List<ItemCommand> items = frame();
        assertEquals(5, items.size());
        for (DisplaySlot slot : DisplaySlot.values()) {
            SlotTransform transform = BrewingStandSlotTransforms.forSlot(slot);
            ItemCommand item = drawn(items, slot);
            // Position must be the block coordinates plus the slot's x, y and z. Scale must be
            // scaleX, scaleY, scaleX, so scaleX also sets the depth.
            assertTrue(item.position().equals(new Vector3f(POS.x() + transform.x(), POS.y() + transform.y(), POS.z() + transform.z()), 1e-5f), slot + " at " + item);
            assertTrue(item.scale().equals(new Vector3f(transform.scaleX(), transform.scaleY(), transform.scaleX()), 1e-5f), slot + " scaled " + item);
        }
    }

    @Test
    void disabledAndEmptySlotsAreNotDrawn() {
        CyreBexConfig.get().setEnabled(DisplaySlot.CENTER, false);
        // Slot 0 is left empty and CENTER, slot 1 here, is disabled, so only slots 2, 3 and 4 are
        // drawn, in that order.
        stand(0, 1, 2, 3, 4);
        List<ItemCommand> items = frame();
        assertEquals(List.of(List.of(ITEMS[2]), List.of(ITEMS[3]), List.of(ITEMS[4])), items.stream().map(ItemCommand::quads).toList());
    }

    @Test
    void ingredientShrinksAsTheBrewProceeds() {
        float[] sizes = new float[4];
        // A brew time of 0 must give full size; 400, 200 and 1 must give strictly smaller sizes in
        // that order, so the ingredient shrinks as the count falls.
        int[] brewTimes = {0, 400, 200, 1};
        for (int i = 0; i < brewTimes.length; i++) {
            stand(brewTimes[i], 3);
            // The pose determinant is the product of the scales, since rotation does not change
            // it. For example, scales of 0.5, 1.5 and 0.5 give 0.375, and full size is compared
            // against this product below.
            sizes[i] = drawn(frame(), DisplaySlot.INGREDIENT).pose().determinant();
        }
        SlotTransform full = BrewingStandSlotTransforms.forSlot(DisplaySlot.INGREDIENT);
        assertEquals(full.scaleX() * full.scaleY() * full.scaleX(), sizes[0], 1e-5f);
        assertTrue(sizes[0] > sizes[1] && sizes[1] > sizes[2] && sizes[2] > sizes[3], java.util.Arrays.toString(sizes));
    }
}
