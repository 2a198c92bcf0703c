/*
 * Client-only Mixin invoker that exposes the static method_32144 of class_5616. It lets other code
 * pair a block entity type (class_2591) with a renderer factory (class_5614) whose state is a
 * class_11954.
 */
package com.cyrebex.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11954;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_5614;
import net.minecraft.class_5616;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Environment(EnvType.CLIENT)
@Mixin(class_5616.class)
public interface BlockEntityRendererFactoriesAccessor {

	@Invoker("method_32144")
	static <T extends class_2586, S extends class_11954> void cyrebex$register(
		class_2591<? extends T> blockEntityType,
		class_5614<T, S> rendererFactory
	) {
		// This body runs only if the Mixin invoker was not applied. Once it is applied, calls
		// forward to method_32144.
		throw new AssertionError();
	}
}
