/*
 * Holds the per-frame render data for BrewingStandPotionRenderer: one class_10444 per DisplaySlot,
 * indexed by ordinal, plus the ingredient's cook progress from 0 to 1.
 */
package com.cyrebex.client.render;

import com.cyrebex.client.BrewingStandSlotTransforms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_11954;

@Environment(EnvType.CLIENT)
public final class BrewingStandPotionRenderState extends class_11954 {
	/**
	 * This is the divisor used in getIngredientCookProgress. For example, a counter of 100 gives 1
	 * - 100/400 = 0.75.
	 */
	public static final float DEFAULT_BREW_DURATION = 400.0F;
	public static final float INGREDIENT_MIN_SCALE = 0.08F;
	public static final float INGREDIENT_VERTICAL_SQUASH = 0.28F;
	public final class_10444[] itemStates = new class_10444[BrewingStandSlotTransforms.DisplaySlot.values().length];
	public float ingredientCookProgress;

	public BrewingStandPotionRenderState() {
		// Every entry is filled up front, so the renderer can update or clear entries by ordinal
		// without null checks.
		for (int i = 0; i < this.itemStates.length; i++) {
			this.itemStates[i] = new class_10444();
		}
	}
}
