// Stand-in for Minecraft's BrewingStandBlockEntity (class_2589): three bottles, an ingredient and blaze powder fuel;
// a brew takes 400 ticks and turns each bottle into the recipe's potion.
package net.minecraft;

import java.util.Map;

public class class_2589 extends class_2586 {
    /** The brewing recipes: ingredient, then bottle, to the brewed potion. */
    private static final Map<String, Map<String, String>> RECIPES = Map.of(
        "minecraft:nether_wart", Map.of("minecraft:water_bottle", "minecraft:awkward_potion"),
        "minecraft:blaze_powder", Map.of("minecraft:awkward_potion", "minecraft:strength_potion"));
    private static final int BREW_TIME = 400;
    private static final int FUEL_PER_POWDER = 20;

    private final class_2371<class_1799> field_11882 = class_2371.ofSize(5, class_1799.EMPTY);
    int field_11878;
    private int fuel;

    public class_2589(class_2338 pos, class_2680 state) {
        super(class_2591.field_11894, pos, state);
    }

    public class_1799 method_5438(int slot) {
        return field_11882.get(slot);
    }

    public void setStack(int slot, class_1799 stack) {
        field_11882.set(slot, stack);
        method_5431();
    }

    public static void method_31665(class_1937 world, class_2338 pos, class_2680 state, class_2589 blockEntity) {
        class_1799 fuelStack = blockEntity.field_11882.get(4);
        if (blockEntity.fuel <= 0 && "minecraft:blaze_powder".equals(fuelStack.getItem())) {
            blockEntity.fuel = FUEL_PER_POWDER;
            fuelStack.decrement(1);
            blockEntity.method_5431();
        }

        boolean craftable = canCraft(blockEntity.field_11882);
        if (blockEntity.field_11878 > 0) {
            blockEntity.field_11878--;
            if (!craftable) {
                blockEntity.field_11878 = 0;
                blockEntity.method_5431();
            } else if (blockEntity.field_11878 == 0) {
                method_11029(world, pos, blockEntity.field_11882);
                blockEntity.method_5431();
            }
        } else if (craftable && blockEntity.fuel > 0) {
            blockEntity.fuel--;
            blockEntity.field_11878 = BREW_TIME;
            blockEntity.method_5431();
        }
    }

    private static boolean canCraft(class_2371<class_1799> slots) {
        Map<String, String> recipes = RECIPES.get(slots.get(3).getItem());
        if (recipes != null) {
            for (int i = 0; i < 3; i++) {
                if (recipes.containsKey(slots.get(i).getItem())) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void method_11029(class_1937 world, class_2338 pos, class_2371<class_1799> slots) {
        Map<String, String> recipes = RECIPES.get(slots.get(3).getItem());
        for (int i = 0; i < 3; i++) {
            String brewed = recipes.get(slots.get(i).getItem());
            if (brewed != null) {
                slots.set(i, new class_1799(brewed, 1));
            }
        }
        slots.get(3).decrement(1);
    }

    @Override
    protected void writeData(class_2487 nbt, class_7225.class_7874 registries) {
        // The game saves Items as a list of compounds with Slot numbers, and BrewTime and Fuel as
        // short and byte, not as this index-keyed compound of ints.
        class_2487 items = new class_2487();
        for (int i = 0; i < field_11882.size(); i++) {
            if (!field_11882.get(i).method_7960()) {
                items.put(Integer.toString(i), field_11882.get(i).toNbt());
            }
        }
        nbt.put("Items", items);
        nbt.put("BrewTime", field_11878);
        nbt.put("Fuel", fuel);
    }

    @Override
    public void readData(class_2487 nbt, class_7225.class_7874 registries) {
        class_2487 items = nbt.getCompound("Items");
        for (int i = 0; i < field_11882.size(); i++) {
            field_11882.set(i, class_1799.fromNbt(items.getCompound(Integer.toString(i))));
        }
        field_11878 = nbt.getInt("BrewTime");
        fuel = nbt.getInt("Fuel");
    }
}
