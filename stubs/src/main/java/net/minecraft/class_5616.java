// Stand-in for Minecraft's BlockEntityRendererFactories (class_5616): the renderer factory of each block entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5616 {
    private static final Map<class_2591<?>, class_5614<?, ?>> FACTORIES = new HashMap<>();

    private class_5616() {}

    private static <T extends class_2586, S extends class_11954> void method_32144(class_2591<? extends T> type, class_5614<T, S> factory) {
        FACTORIES.put(type, factory);
    }

    /** The host's side: the renderer for type made from its factory, or null when none is registered. */
    public static class_827<?, ?> create(class_2591<?> type, class_5614.class_5615 context) {
        class_5614<?, ?> factory = FACTORIES.get(type);
        return factory != null ? factory.create(context) : null;
    }
}
