// Stand-in for Minecraft's InputUtil (class_3675): keys by type and code.
package net.minecraft;

public final class class_3675 {
    private class_3675() {}

    /** Type: KEYSYM, a keyboard key by its GLFW code. */
    public enum class_307 {
        field_1668;

        public class_306 createFromCode(int code) {
            return new class_306(this, code);
        }
    }

    /** Key: one key of a type. */
    public record class_306(class_307 type, int code) {}
}
