// Stand-in for Minecraft's Element (class_364): a part of a screen that takes input. The host sends input in a plain
// form: a click at a point, a key code, a typed character.
package net.minecraft;

public interface class_364 {
    default boolean isMouseOver(double mouseX, double mouseY) {
        return false;
    }

    default void mouseClicked(double mouseX, double mouseY) {
    }

    default void keyPressed(int keyCode) {
    }

    default void charTyped(char chr) {
    }
}
