// Stand-in for Minecraft's BlockState (class_2680): the stand-in's blocks have no properties, so it carries nothing.
package net.minecraft;

public final class class_2680 {}
