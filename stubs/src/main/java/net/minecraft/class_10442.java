// Stand-in for Minecraft's ItemModelManager (class_10442): fills an item render state from a stack. The stand-in's
// item models have no geometry: their one quad names the item.
package net.minecraft;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class class_10442 {
    public void method_65598(class_10444 renderState, class_1799 stack, class_811 displayContext,
                             @Nullable class_1937 world, @Nullable class_11566 heldItemContext, int seed) {
        renderState.method_65605();
        if (!stack.method_7960()) {
            renderState.setLayer(List.of(stack.getItem()), displayContext, class_1921.ITEM_ENTITY_TRANSLUCENT_CULL);
        }
    }
}
