// Stand-in for Minecraft's ClientWorld: the client's copies of the server's block entities.
package net.minecraft.client.world;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2622;
import net.minecraft.class_2680;

public class ClientWorld extends class_1937 {
    public void onBlockEntityUpdate(class_2622 packet) {
        loadBlockEntity(packet.method_11291(), packet.method_11293(), packet.method_11290());
    }

    /** Reads nbt into the copy at pos, which is made from type when there is none yet. */
    public void loadBlockEntity(class_2591<?> type, class_2338 pos, class_2487 nbt) {
        class_2586 blockEntity = getBlockEntity(pos);
        if (blockEntity == null) {
            blockEntity = type.instantiate(pos, new class_2680());
            addBlockEntity(blockEntity);
        }
        blockEntity.readData(nbt, getRegistryManager());
    }
}
