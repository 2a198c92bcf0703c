// Stand-in for Minecraft's ServerChunkManager (class_3215): keeps the positions queued for resending and, on its
// tick, sends each one's update packet to the connected client.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.world.ClientWorld;

public class class_3215 {
    private final class_3218 world;
    private final Set<class_2338> pending = new LinkedHashSet<>();
    private ClientWorld client;

    class_3215(class_3218 world) {
        this.world = world;
    }

    public void method_14128(class_2338 pos) {
        pending.add(pos);
    }

    public Set<class_2338> pending() {
        return Set.copyOf(pending);
    }

    /** A player joins: the client gets each block entity as its chunk data carries it. */
    public void connect(ClientWorld client) {
        this.client = client;
        for (class_2586 blockEntity : world.blockEntities()) {
            client.loadBlockEntity(blockEntity.getType(), blockEntity.method_11016(),
                blockEntity.method_16887(world.getRegistryManager()));
        }
    }

    public void tick() {
        for (class_2338 pos : pending) {
            class_2586 blockEntity = world.getBlockEntity(pos);
            class_2596<?> packet = blockEntity != null ? blockEntity.method_38235() : null;
            if (client != null && packet instanceof class_2622 update) {
                client.onBlockEntityUpdate(update);
            }
        }
        pending.clear();
    }
}
