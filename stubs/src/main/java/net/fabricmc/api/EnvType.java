// Stand-in for Fabric Loader's EnvType: the side a class or mixin config belongs to.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
