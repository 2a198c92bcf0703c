// Stand-in for Minecraft's RenderCommandQueue (class_11785): where renderers submit what they draw.
package net.minecraft;

import java.util.List;

public interface class_11785 {
    void method_73480(class_4587 matrices, class_811 displayContext, int light, int overlay, int outlineColors,
                      int[] tintLayers, List<String> quads, class_1921 renderLayer, class_10444.class_10445 glintType);
}
