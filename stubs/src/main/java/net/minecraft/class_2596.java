// Stand-in for Minecraft's Packet (class_2596), sent to a listener of type T.
package net.minecraft;

public interface class_2596<T extends class_2602> {}
