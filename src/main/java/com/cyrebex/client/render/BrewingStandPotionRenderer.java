/*
 * Draws items from chosen inventory slots of class_2589 block entities. method_74331 runs first
 * and copies the inventory and the counter read through cyrebex$getBrewTime into a
 * BrewingStandPotionRenderState. method_3569 then reads only that state and places each non-empty,
 * enabled slot using its BrewingStandSlotTransforms offset, rotations and scale. The ingredient
 * slot also shrinks as the cook progress rises.
 */
package com.cyrebex.client.render;

import com.cyrebex.client.BrewingStandSlotTransforms;
import com.cyrebex.mixin.BrewingStandBlockEntityAccessor;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2589;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public final class BrewingStandPotionRenderer implements class_827<class_2589, BrewingStandPotionRenderState> {
	private final class_10442 itemModelManager;

	public BrewingStandPotionRenderer(class_5614.class_5615 context) {
		this.itemModelManager = context.comp_4536();
	}

	@Override
	public BrewingStandPotionRenderState method_74335() {
		return new BrewingStandPotionRenderState();
	}

	@Override
	public void method_74331(
		class_2589 blockEntity,
		BrewingStandPotionRenderState state,
		float tickProgress,
		class_243 cameraPos,
		@Nullable class_11683.class_11792 crumblingOverlay
	) {
		// The interface default fills the shared state fields first, including field_62676, which
		// method_3569 later passes through when drawing.
		class_827.super.method_74331(blockEntity, state, tickProgress, cameraPos, crumblingOverlay);
		// Progress is computed here because method_3569 receives only the state, not the block
		// entity.
		state.ingredientCookProgress = getIngredientCookProgress(blockEntity, tickProgress);
		for (BrewingStandSlotTransforms.DisplaySlot displaySlot : BrewingStandSlotTransforms.DisplaySlot.values()) {
			class_1799 stack = blockEntity.method_5438(displaySlot.inventoryIndex());
			// Item states are reused between frames, so an empty slot must be cleared with
			// method_65605. Otherwise the previous item would be drawn again; method_3569 skips
			// states where method_65606 is true.
			if (stack.method_7960()) {
				state.itemStates[displaySlot.ordinal()].method_65605();
			} else {
				// The slot's inventory index is passed as the last argument, so each slot's state
				// is built with its own index.
				this.itemModelManager.method_65598(state.itemStates[displaySlot.ordinal()], stack,
					class_811.field_4318, blockEntity.method_10997(), null, displaySlot.inventoryIndex());
			}
		}
	}

	@Override
	public void method_3569(BrewingStandPotionRenderState state, class_4587 matrices, class_11659 queue, class_12075 cameraState) {
		for (BrewingStandSlotTransforms.DisplaySlot displaySlot : BrewingStandSlotTransforms.DisplaySlot.values()) {
			// A slot is drawn only when its state holds an item and isEnabled allows that slot.
			if (!state.itemStates[displaySlot.ordinal()].method_65606() && BrewingStandSlotTransforms.isEnabled(displaySlot)) {
				BrewingStandSlotTransforms.SlotTransform transform = BrewingStandSlotTransforms.forSlot(displaySlot);
				// method_22903 here and the matching method_22909 at the end bracket each slot's
				// transforms, so they do not carry over into the next slot.
				matrices.method_22903();
				matrices.method_46416(transform.x(), transform.y(), transform.z());
				// The dissolve scale is multiplied in after the slot offset and before the
				// rotations.
				if (displaySlot == BrewingStandSlotTransforms.DisplaySlot.INGREDIENT) {
					applyIngredientDissolveTransform(state, matrices);
				}
				// Rotations are applied yaw, then pitch, then roll; reordering them changes the
				// final orientation.
				matrices.method_22907(class_7833.field_40716.rotationDegrees(transform.yawDegrees()));
				matrices.method_22907(class_7833.field_40714.rotationDegrees(transform.pitchDegrees()));
				matrices.method_22907(class_7833.field_40718.rotationDegrees(transform.rollDegrees()));
				// The third component reuses scaleX, so the first and third axes always share one
				// scale, while scaleY sets the second.
				matrices.method_22905(transform.scaleX(), transform.scaleY(), transform.scaleX());
				state.itemStates[displaySlot.ordinal()].method_65604(matrices, queue, state.field_62676, class_4608.field_21444, 0);
				matrices.method_22909();
			}
		}
	}

	/**
	 * Turns the block entity's counter into progress against DEFAULT_BREW_DURATION. A counter of
	 * zero or less yields 0, and progress rises as the counter falls.
	 */
	private static float getIngredientCookProgress(class_2589 blockEntity, float tickProgress) {
		int brewTime = ((BrewingStandBlockEntityAccessor) blockEntity).cyrebex$getBrewTime();
		if (brewTime <= 0) {
			return 0.0F;
		}

		// Subtracting tickProgress smooths motion between ticks. For example, a counter of 200
		// with tickProgress 0.5 leaves 199.5, giving 1 - 199.5/400 = 0.50125.
		float remaining = Math.max(0.0F, brewTime - tickProgress);
		float normalized = 1.0F - (remaining / BrewingStandPotionRenderState.DEFAULT_BREW_DURATION);
		// The bounds 0 and 1 matter because normalized turns negative whenever the counter exceeds
		// DEFAULT_BREW_DURATION.
		return class_3532.method_15363(normalized, 0.0F, 1.0F);
	}

	private static void applyIngredientDissolveTransform(BrewingStandPotionRenderState state, class_4587 matrices) {
		float progress = state.ingredientCookProgress;
		// At zero progress no scale is applied, so the ingredient keeps its full size.
		if (progress <= 0.0F) {
			return;
		}

		// This is smoothstep easing, 3p² - 2p³. For example, p = 0.25 gives 0.15625 and p = 0.5
		// gives 0.5.
		float eased = progress * progress * (3.0F - 2.0F * progress);
		// Both factors are driven by the same eased value but use separate end constants. The
		// horizontal factor is used for the first and third axes alike.
		float horizontalScale = class_3532.method_16439(eased, 1.0F, BrewingStandPotionRenderState.INGREDIENT_MIN_SCALE);
		float verticalScale = class_3532.method_16439(eased, 1.0F, BrewingStandPotionRenderState.INGREDIENT_VERTICAL_SQUASH);
		matrices.method_22905(horizontalScale, verticalScale, horizontalScale);
	}
}
