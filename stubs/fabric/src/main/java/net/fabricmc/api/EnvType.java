// Stand-in for Fabric Loader (not its code): the two sides.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
