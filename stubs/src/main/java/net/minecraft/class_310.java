// Stand-in for Minecraft's MinecraftClient (class_310): the current screen, keys and typing, the client tick, and a
// frame that runs each block entity's renderer into a recording queue. Its window is the game's default, 854×480.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.render.command.OrderedRenderCommandQueueImpl;
import net.minecraft.client.world.ClientWorld;

import org.jetbrains.annotations.Nullable;

public class class_310 {
    public static final int WIDTH = 854;
    public static final int HEIGHT = 480;
    private static final class_310 INSTANCE = new class_310();

    @Nullable
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    public ClientWorld world = new ClientWorld();
    private final class_5614.class_5615 rendererContext = new class_5614.class_5615(new class_10442());
    private final Map<class_2591<?>, class_827<?, ?>> renderers = new HashMap<>();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    public void method_1574() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** A key press: to the open screen, or else to the key bindings. */
    public void pressKey(int keyCode) {
        if (field_1755 != null) {
            field_1755.keyPressed(keyCode);
        } else {
            class_304.method_1420(class_3675.class_307.field_1668.createFromCode(keyCode));
        }
    }

    public void typeText(String text) {
        for (char chr : text.toCharArray()) {
            if (field_1755 != null) {
                field_1755.charTyped(chr);
            }
        }
    }

    public void click(double mouseX, double mouseY) {
        if (field_1755 != null) {
            field_1755.mouseClicked(mouseX, mouseY);
        }
    }

    /** Draws each block entity that has a renderer, from a camera at the world's origin. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public OrderedRenderCommandQueueImpl renderFrame(float tickProgress) {
        OrderedRenderCommandQueueImpl queue = new OrderedRenderCommandQueueImpl();
        for (class_2586 blockEntity : world.blockEntities()) {
            class_827 renderer = renderers.computeIfAbsent(blockEntity.getType(), type -> class_5616.create(type, rendererContext));
            if (renderer != null) {
                class_11954 state = renderer.method_74335();
                renderer.method_74331(blockEntity, state, tickProgress, new class_243(0, 0, 0), null);
                class_4587 matrices = new class_4587();
                class_2338 pos = blockEntity.method_11016();
                matrices.method_46416(pos.x(), pos.y(), pos.z());
                renderer.method_3569(state, matrices, queue, new class_12075());
            }
        }
        return queue;
    }

    /** The GUI over the world: the stand-in draws the world as plain sky, then the open screen. */
    public BufferedImage renderGui() {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(image);
        context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF78A7FF);
        if (field_1755 != null) {
            field_1755.method_25394(context, 0, 0, 0.0F);
        }
        return image;
    }
}
