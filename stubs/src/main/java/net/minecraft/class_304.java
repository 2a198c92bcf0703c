// Stand-in for Minecraft's KeyBinding (class_304): counts the presses of its key until they are taken.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String id;
    /**
     * The bound key never changes in this stub, while the game lets players rebind it from the
     * options screen.
     */
    private final class_3675.class_306 boundKey;
    private final class_11900 category;
    /**
     * Only a count of presses is kept; the game's key binding also tracks whether its key is held
     * down.
     */
    private int timesPressed;

    public class_304(String id, class_3675.class_307 type, int code, class_11900 category) {
        this.id = id;
        this.boundKey = type.createFromCode(code);
        this.category = category;
        ALL.add(this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public static void method_1420(class_3675.class_306 key) {
        for (class_304 binding : ALL) {
            if (binding.boundKey.equals(key)) {
                binding.timesPressed++;
            }
        }
    }

    public String getId() {
        return id;
    }

    public class_3675.class_306 getBoundKey() {
        return boundKey;
    }

    public class_11900 getCategory() {
        return category;
    }

    /** Category: the group the binding is listed under, named key.category.namespace.path. */
    public record class_11900(class_2960 comp_4879) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
