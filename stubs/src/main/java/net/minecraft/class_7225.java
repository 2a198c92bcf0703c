// Stand-in for Minecraft's RegistryWrapper (class_7225): the stand-in's data needs no registry lookups.
package net.minecraft;

public interface class_7225<T> {
    /** WrapperLookup: what a world hands to NBT writers. */
    interface class_7874 {}
}
