// Stand-in for Minecraft's ServerWorld (class_3218): each tick sends what was queued, then ticks its brewing stands.
package net.minecraft;

public class class_3218 extends class_1937 {
    private final class_3215 chunkManager = new class_3215(this);

    public class_3215 method_14178() {
        return chunkManager;
    }

    public void tick() {
        chunkManager.tick();
        for (class_2586 blockEntity : blockEntities()) {
            if (blockEntity instanceof class_2589 stand) {
                class_2589.method_31665(this, stand.method_11016(), stand.getCachedState(), stand);
            }
        }
    }
}
