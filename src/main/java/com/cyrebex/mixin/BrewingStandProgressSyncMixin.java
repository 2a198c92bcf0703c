/*
 * Runs at the end of every method_31665 call on class_2589. On server worlds, while the counter
 * read through cyrebex$getBrewTime is positive, it calls method_14128 and method_8413 for the
 * position, which repeats each time method_31665 runs.
 */
package com.cyrebex.mixin;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2589;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2589.class)
public abstract class BrewingStandProgressSyncMixin {

	@Inject(method = "method_31665", at = @At("TAIL"))
	private static void cyrebex$syncProgressWhileBrewing(
		class_1937 world,
		class_2338 pos,
		class_2680 state,
		class_2589 blockEntity,
		CallbackInfo ci
	) {
		if (world instanceof class_3218 serverWorld) {
			int brewTime = ((BrewingStandBlockEntityAccessor) blockEntity).cyrebex$getBrewTime();
			// A zero or negative counter returns early, so the calls below happen only while the
			// value is positive.
			if (brewTime <= 0) {
				return;
			}

			serverWorld.method_14178().method_14128(pos);
			// Flag 2 is used here, unlike the 3 passed in BrewingStandCraftRefreshMixin.
			world.method_8413(pos, state, state, 2);
		}
	}
}
