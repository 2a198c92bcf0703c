// Stand-in for Minecraft's BlockEntityRendererFactory (class_5614): makes a renderer from the client's context.
package net.minecraft;

@FunctionalInterface
public interface class_5614<T extends class_2586, S extends class_11954> {
    class_827<T, S> create(class_5615 context);

    /** Context: of the game's parts a renderer may use, the one the stand-in has, the item model manager. */
    record class_5615(class_10442 comp_4536) {}
}
