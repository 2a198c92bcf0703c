// Stand-in for Minecraft's NbtCompound (class_2487): named values, nested compounds among them.
package net.minecraft;

import java.util.LinkedHashMap;

public final class class_2487 extends LinkedHashMap<String, Object> {
    public int getInt(String key) {
        return get(key) instanceof Integer value ? value : 0;
    }

    public class_2487 getCompound(String key) {
        return get(key) instanceof class_2487 value ? value : new class_2487();
    }
}
