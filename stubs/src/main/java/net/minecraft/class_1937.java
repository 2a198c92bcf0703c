// Stand-in for Minecraft's World (class_1937): block entities by position, and a record of listener updates.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class class_1937 {
    /** One updateListeners call: the position and its flags. */
    public record Update(class_2338 pos, int flags) {}

    public final List<Update> updates = new ArrayList<>();
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final class_7225.class_7874 registries = new class_7225.class_7874() {};

    public class_7225.class_7874 getRegistryManager() {
        return registries;
    }

    public void addBlockEntity(class_2586 blockEntity) {
        blockEntity.setWorld(this);
        blockEntities.put(blockEntity.method_11016(), blockEntity);
    }

    public class_2586 getBlockEntity(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public Collection<class_2586> blockEntities() {
        return List.copyOf(blockEntities.values());
    }

    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
        updates.add(new Update(pos, flags));
    }
}
