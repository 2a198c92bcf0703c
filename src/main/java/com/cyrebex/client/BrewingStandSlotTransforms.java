/*
 * Maps brewing stand inventory slots to display slots and holds the placement record used for each
 * displayed item. forSlot and isEnabled go through the CyreBexConfig singleton, which loads or
 * creates the config file on first use, so the transform returned can differ from the DEFAULT_
 * constants. Each DisplaySlot carries an inventory index, the id used as its config map key, a
 * label and a fallback transform.
 */
package com.cyrebex.client;

import com.cyrebex.client.config.CyreBexConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class BrewingStandSlotTransforms {

    private BrewingStandSlotTransforms() {}

    /**
     * Same numbers as the profile defaults in CyreBexConfig but separate literals, so
     * change both together. DisplaySlot reads these while it initializes, so they must not refer
     * back to DisplaySlot.
     */
    public static final SlotTransform DEFAULT_LEFT = new SlotTransform(0.16f, 0.22f, 0.25f, -30f, 0f, 0f, 0.9f, 0.9f);
    public static final SlotTransform DEFAULT_CENTER = new SlotTransform(0.84f, 0.22f, 0.5f, 30f, 0f, 0f, 0.9f, 0.9f);
    public static final SlotTransform DEFAULT_RIGHT = new SlotTransform(0.16f, 0.22f, 0.75f, 30f, 0f, 0f, 0.9f, 0.9f);
    public static final SlotTransform DEFAULT_INGREDIENT = new SlotTransform(0.56f, 0.78f, 0.5f, 0f, 0f, 0f, 0.82f, 0.82f);
    public static final SlotTransform DEFAULT_FUEL = new SlotTransform(0.82f, 0.48f, 0.18f, -90f, 0f, 15f, 0.7f, 0.7f);

    /**
     * Never returns null for a non-null slot, because the config fills missing entries and missing
     * transforms with defaults.
     */
    public static SlotTransform forSlot(final DisplaySlot slot) {
        return CyreBexConfig.get().getTransform(slot);
    }

    public static boolean isEnabled(final DisplaySlot slot) {
        return CyreBexConfig.get().isEnabled(slot);
    }

    @Environment(EnvType.CLIENT)
    public enum DisplaySlot {
        /**
         * Inventory indices do not follow declaration order: RIGHT is 0, CENTER 1, LEFT 2,
         * INGREDIENT 3, FUEL 4.
         */
        LEFT(2, "left", "Left", DEFAULT_LEFT),
        CENTER(1, "center", "Center", DEFAULT_CENTER),
        RIGHT(0, "right", "Right", DEFAULT_RIGHT),
        INGREDIENT(3, "ingredient", "Ingredient", DEFAULT_INGREDIENT),
        FUEL(4, "fuel", "Fuel", DEFAULT_FUEL);

        private final int inventoryIndex;
        private final String id;
        private final String label;
        private final SlotTransform defaultTransform;

        DisplaySlot(int inventoryIndex, String id, String label, SlotTransform defaultTransform) {
            this.inventoryIndex = inventoryIndex;
            this.id = id;
            this.label = label;
            this.defaultTransform = defaultTransform;
        }

        public int inventoryIndex() { return inventoryIndex; }
        public String id() { return id; }
        public String label() { return label; }
        public SlotTransform defaultTransform() { return defaultTransform; }

        /**
         * Any index with no match, such as 5 or -1, falls back to CENTER instead of failing.
         */
        public static DisplaySlot fromInventoryIndex(final int slot) {
            for (final DisplaySlot displaySlot : values()) {
                if (displaySlot.inventoryIndex == slot) {
                    return displaySlot;
                }
            }

            return CENTER;
        }
    }

    /**
     * Item position, rotation in degrees about three axes and a two-axis scale, stored per slot in
     * the config.
     */
    @Environment(EnvType.CLIENT)
    public record SlotTransform(
        float x,
        float y,
        float z,
        float yawDegrees,
        float pitchDegrees,
        float rollDegrees,
        float scaleX,
        float scaleY) {}
}
