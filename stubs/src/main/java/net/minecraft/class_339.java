// Stand-in for Minecraft's ClickableWidget (class_339): a box on a screen with a message, drawn as a grey box
// (darker when inactive) with the message inside; only active widgets take clicks.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    private class_2561 message;
    public boolean field_22763 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22763 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, field_22763 ? 0xFF6F6F6F : 0xFF3A3A3A);
        context.method_51439(class_310.method_1551().textRenderer, displayedText(), x + 4, y + (height - 10) / 2, field_22763 ? 0xFFFFFFFF : 0xFFA0A0A0, true);
    }

    protected class_2561 displayedText() {
        return message;
    }
}
