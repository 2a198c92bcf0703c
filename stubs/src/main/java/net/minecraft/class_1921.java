// Stand-in for Minecraft's RenderLayer (class_1921): named only, since the stand-in draws no geometry.
package net.minecraft;

public record class_1921(String name) {
    public static final class_1921 ITEM_ENTITY_TRANSLUCENT_CULL = new class_1921("item_entity_translucent_cull");
}
