// Stand-in for Minecraft's ItemRenderState (class_10444): one layer of an item's model, submitted to a queue.
package net.minecraft;

import java.util.List;

public class class_10444 {
    private List<String> quads = List.of();
    private class_811 displayContext;
    private class_1921 renderLayer;

    public void method_65605() {
        quads = List.of();
        displayContext = null;
        renderLayer = null;
    }

    public boolean method_65606() {
        return quads.isEmpty();
    }

    public void setLayer(List<String> quads, class_811 displayContext, class_1921 renderLayer) {
        this.quads = quads;
        this.displayContext = displayContext;
        this.renderLayer = renderLayer;
    }

    public void method_65604(class_4587 matrices, class_11659 queue, int light, int overlay, int outlineColors) {
        if (!method_65606()) {
            queue.method_73480(matrices, displayContext, light, overlay, outlineColors, new int[0], quads, renderLayer, class_10445.NONE);
        }
    }

    /** Glint: the stand-in's items have none. */
    public enum class_10445 {
        NONE
    }
}
