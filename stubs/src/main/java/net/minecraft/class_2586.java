// Stand-in for Minecraft's BlockEntity (class_2586): its world, position and data, written and read as NBT.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private final class_2680 state;
    @Nullable
    private class_1937 world;

    protected class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    @Nullable
    public class_1937 method_10997() {
        return world;
    }

    public void setWorld(class_1937 world) {
        this.world = world;
    }

    public class_2338 method_11016() {
        return pos;
    }

    public class_2591<?> getType() {
        return type;
    }

    public class_2680 getCachedState() {
        return state;
    }

    /** The stand-in saves no chunks, so there is no chunk to flag as changed. */
    public void method_5431() {
    }

    protected void writeData(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public void readData(class_2487 nbt, class_7225.class_7874 registries) {
    }

    public final class_2487 method_38244(class_7225.class_7874 registries) {
        class_2487 nbt = new class_2487();
        writeData(nbt, registries);
        return nbt;
    }

    /** The game's default: a block entity sends nothing with its chunk. */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }

    /** The game's default: no update packet. */
    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }
}
