// Stand-in for Minecraft's Screen (class_437): its widgets, drawn in order over its background; a click goes to the
// first widget under the pointer, which then has the focus, and keys and typing go to the focused widget.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a screen's widgets, draws them over a flat background, and routes clicks, keys and typing
 * to them.
 */
public abstract class class_437 implements class_4068 {
    protected final class_2561 title;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int width;
    public int height;
    private final List<class_364> children = new ArrayList<>();
    private final List<class_4068> drawables = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22793 = client.textRenderer;
        this.width = width;
        this.height = height;
        children.clear();
        drawables.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T drawableElement) {
        children.add(drawableElement);
        drawables.add(drawableElement);
        return drawableElement;
    }

    public List<class_364> children() {
        return List.copyOf(children);
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * This stub draws a fixed translucent fill, whereas Minecraft draws a blurred or panorama
     * background.
     */
    public void method_25420(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_25294(0, 0, width, height, 0xA0101010);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        method_25420(context, mouseX, mouseY, deltaTicks);
        for (class_4068 drawable : drawables) {
            drawable.method_25394(context, mouseX, mouseY, deltaTicks);
        }
    }

    public void mouseClicked(double mouseX, double mouseY) {
        focused = null;
        for (class_364 child : children()) {
            if (child.isMouseOver(mouseX, mouseY)) {
                focused = child;
                child.mouseClicked(mouseX, mouseY);
                return;
            }
        }
    }

    /**
     * Escape never closes the screen here, unlike Minecraft's screens.
     */
    public void keyPressed(int keyCode) {
        if (focused != null) {
            focused.keyPressed(keyCode);
        }
    }

    public void charTyped(char chr) {
        if (focused != null) {
            focused.charTyped(chr);
        }
    }
}
