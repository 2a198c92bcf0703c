/*
 * Changes three class_2586 methods, but only for instances that are class_2589. method_16887
 * returns method_38244's result, method_38235 returns class_2622.method_38585(self), and
 * method_5431 additionally calls method_14128 for the position on server worlds. Every hook checks
 * the runtime type first, so other block entities keep their normal behaviour.
 */
package com.cyrebex.mixin;

import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2622;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2586.class)
public abstract class BrewingStandSyncMixin {

	@Inject(method = "method_16887", at = @At("HEAD"), cancellable = true)
	private void cyrebex$syncFullNbt(class_7225.class_7874 registries, CallbackInfoReturnable<class_2487> cir) {
		// The cast goes through Object because, at compile time, the mixin class is not a subtype
		// of class_2586.
		class_2586 self = (class_2586) (Object) this;
		if (self instanceof class_2589) {
			// Calling setReturnValue in a cancellable HEAD injection skips the original method
			// body.
			cir.setReturnValue(self.method_38244(registries));
		}
	}

	@Inject(method = "method_38235", at = @At("HEAD"), cancellable = true)
	private void cyrebex$createUpdatePacket(CallbackInfoReturnable<class_2622> cir) {
		class_2586 self = (class_2586) (Object) this;
		if (self instanceof class_2589) {
			cir.setReturnValue(class_2622.method_38585(self));
		}
	}

	@Inject(method = "method_5431", at = @At("TAIL"))
	private void cyrebex$markForUpdate(CallbackInfo ci) {
		class_2586 self = (class_2586) (Object) this;
		// This TAIL hook runs after the original method_5431 finishes. It needs both a class_2589
		// instance and a class_3218 world before calling method_14128.
		if (self instanceof class_2589 && self.method_10997() instanceof class_3218 serverWorld) {
			serverWorld.method_14178().method_14128(self.method_11016());
		}
	}
}
