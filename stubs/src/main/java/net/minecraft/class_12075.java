// Stand-in for Minecraft's CameraRenderState (class_12075): the stand-in's camera stays at the world's origin,
// so it carries nothing the renderers read.
package net.minecraft;

public class class_12075 {}
