// Stand-in for the game's render command queue: records each submitted item with its final matrix instead of drawing.
package net.minecraft.client.render.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_1921;
import net.minecraft.class_4587;
import net.minecraft.class_811;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public final class OrderedRenderCommandQueueImpl implements class_11659 {
    /** One drawn item: its model's quads (the item), its matrix, light and overlay. */
    public record ItemCommand(List<String> quads, Matrix4f pose, int light, int overlay) {
        public Vector3f position() {
            return pose.getTranslation(new Vector3f());
        }

        public Vector3f scale() {
            return pose.getScale(new Vector3f());
        }

        @Override
        public String toString() {
            Vector3f p = position();
            Vector3f s = scale();
            return String.format("%s at (%.3f, %.3f, %.3f) scale (%.3f, %.3f, %.3f)", String.join(",", quads), p.x, p.y, p.z, s.x, s.y, s.z);
        }
    }

    public final List<ItemCommand> items = new ArrayList<>();

    @Override
    public void method_73480(class_4587 matrices, class_811 displayContext, int light, int overlay, int outlineColors,
                             int[] tintLayers, List<String> quads, class_1921 renderLayer, class_10444.class_10445 glintType) {
        items.add(new ItemCommand(quads, new Matrix4f(matrices.peekMatrix()), light, overlay));
    }
}
