// Stand-in for Minecraft's HeldItemContext (class_11566): who holds an item; the stand-in has no holders.
package net.minecraft;

public interface class_11566 {}
