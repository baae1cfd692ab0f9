// Stand-in for Fabric Loader (not its code): the common entrypoint of a mod.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
