// Stand-in for Minecraft's ItemStack (class_1799): an item id and a count.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 EMPTY = new class_1799("minecraft:air", 0);

    private final String item;
    private int count;

    public class_1799(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return this == EMPTY || count <= 0 || "minecraft:air".equals(item);
    }

    public String getItem() {
        return method_7960() ? "minecraft:air" : item;
    }

    public int getCount() {
        return method_7960() ? 0 : count;
    }

    public void decrement(int amount) {
        if (this != EMPTY) {
            count -= amount;
        }
    }

    /**
     * Writes an empty stack too, whereas the game's item stack encoding throws on an empty stack.
     */
    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        nbt.put("id", item);
        nbt.put("count", count);
        return nbt;
    }

    public static class_1799 fromNbt(class_2487 nbt) {
        return nbt.get("id") instanceof String id ? new class_1799(id, nbt.getInt("count")) : EMPTY;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
