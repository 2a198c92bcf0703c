// Stand-in for Minecraft's ModelCommandRenderer (class_11683), for its crumbling overlay type alone.
package net.minecraft;

public final class class_11683 {
    private class_11683() {}

    /** CrumblingOverlayCommand: how far a block is broken. The stand-in breaks no blocks. */
    public record class_11792(int comp_4656) {}
}
