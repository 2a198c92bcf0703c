// Stand-in for Minecraft's TextFieldWidget (class_342): one line of text, at most maxLength long, typed at its end;
// every change runs the changed listener.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    /** GLFW's code for backspace. */
    public static final int KEY_BACKSPACE = 259;

    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) {
            method_1852(text);
        }
    }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) {
            changedListener.accept(this.text);
        }
    }

    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    public String method_1882() {
        return text;
    }

    /**
     * Appends any character, even while the widget is inactive; the game inserts only valid
     * characters, at the cursor, and only in an active, editable field.
     */
    @Override
    public void charTyped(char chr) {
        if (text.length() < maxLength) {
            method_1852(text + chr);
        }
    }

    @Override
    public void keyPressed(int keyCode) {
        if (keyCode == KEY_BACKSPACE && !text.isEmpty()) {
            method_1852(text.substring(0, text.length() - 1));
        }
    }

    @Override
    protected class_2561 displayedText() {
        return class_2561.method_43470(text);
    }
}
