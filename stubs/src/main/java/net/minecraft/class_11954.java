// Stand-in for Minecraft's BlockEntityRenderState (class_11954): what a block entity renderer draws from.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_11954 {
    /** The stand-in world has no light engine: everything is lit at full brightness (sky and block light 15). */
    public static final int FULL_BRIGHT = 0xF000F0;

    public class_2338 field_62673;
    public int field_62676;

    public static void method_74399(class_2586 blockEntity, class_11954 state, @Nullable class_11683.class_11792 crumblingOverlay) {
        state.field_62673 = blockEntity.method_11016();
        state.field_62676 = FULL_BRIGHT;
    }
}
