// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

/**
 * Plain text without style or siblings.
 */
public final class class_5250 implements class_2561 {
    private final String string;

    class_5250(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }

    @Override
    public String toString() {
        return string;
    }
}
