// Stand-in for Minecraft's ItemDisplayContext (class_811): the one way of showing an item the mod uses, GROUND.
package net.minecraft;

public enum class_811 {
    field_4318
}
