// Stand-in for Minecraft's TextRenderer (class_327): the font the GUI draws with.
package net.minecraft;

import java.awt.Font;

public class class_327 {
    public final Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 10);
}
