/*
 * Hooks class_2589's static method_31665 just after its call to method_11029. On server worlds it
 * then runs method_5431 on the block entity, calls method_14128 for the position, and calls
 * method_8413 with the unchanged state. Client worlds fail the class_3218 test and skip all three
 * calls.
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
public abstract class BrewingStandCraftRefreshMixin {

	/**
	 * Shift AFTER places the hook after method_11029 returns, so the block entity already holds
	 * that call's changes.
	 */
	@Inject(
		method = "method_31665",
		at = @At(
			value = "INVOKE",
			target = "Lnet/minecraft/class_2589;method_11029(Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2371;)V",
			shift = At.Shift.AFTER
		)
	)
	private static void cyrebex$refreshAfterCraft(
		class_1937 world,
		class_2338 pos,
		class_2680 state,
		class_2589 blockEntity,
		CallbackInfo ci
	) {
		if (world instanceof class_3218 serverWorld) {
			blockEntity.method_5431();
			serverWorld.method_14178().method_14128(pos);
			// Passes flag 3 here, while BrewingStandProgressSyncMixin passes 2.
			world.method_8413(pos, state, state, 3);
		}
	}
}
