// Stand-in for Minecraft's BlockEntityType (class_2591): makes the block entities of one kind.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_2591<T extends class_2586> {
    public static final class_2591<class_2589> field_11894 = new class_2591<>(class_2589::new);

    private final BiFunction<class_2338, class_2680, T> factory;

    public class_2591(BiFunction<class_2338, class_2680, T> factory) {
        this.factory = factory;
    }

    public T instantiate(class_2338 pos, class_2680 state) {
        return factory.apply(pos, state);
    }
}
