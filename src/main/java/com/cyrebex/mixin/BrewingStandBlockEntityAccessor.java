/*
 * Mixin accessor that reads class_2589's int field field_11878; the renderer and the progress-sync
 * mixin cast to it.
 */
package com.cyrebex.mixin;

import net.minecraft.class_2589;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2589.class)
public interface BrewingStandBlockEntityAccessor {

	@Accessor("field_11878")
	int cyrebex$getBrewTime();
}
