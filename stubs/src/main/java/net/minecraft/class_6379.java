// Stand-in for Minecraft's Selectable (class_6379): what narration may select; the stand-in narrates nothing.
package net.minecraft;

public interface class_6379 {}
