// Stand-in for Fabric API's KeyBindingHelper: keeps the key bindings that mods register.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> REGISTERED = new ArrayList<>();

    private KeyBindingHelper() {}

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        REGISTERED.add(keyBinding);
        return keyBinding;
    }

    /** Host side: the bindings registered so far, as the options screen would list them. */
    public static List<class_304> registered() {
        return List.copyOf(REGISTERED);
    }
}
