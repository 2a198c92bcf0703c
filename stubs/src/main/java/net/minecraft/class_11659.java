// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659).
package net.minecraft;

public interface class_11659 extends class_11785 {}
