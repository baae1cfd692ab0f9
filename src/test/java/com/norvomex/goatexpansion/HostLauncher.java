package com.norvomex.goatexpansion;

import net.fabricmc.loader.impl.launch.knot.Knot;
import net.neoforged.fml.loading.FMLLoader;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

/**
 * Starts the host named by the "loader" property before JUnit looks at any test class, so that
 * every game class loads after the host has applied the mixin configs, as in a real start.
 */
public class HostLauncher implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        // Surefire also lists the tests in its own JVM, where no host runs and "loader" is unset.
        String loader = System.getProperty("loader");
        try {
            if ("neoforge".equals(loader)) {
                FMLLoader.launch();
            } else if ("fabric".equals(loader)) {
                Knot.launch();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Host start failed", e);
        }
    }
}
