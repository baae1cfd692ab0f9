/*
 * Stand-in platform agent for the launch agent: reports the side given on the command line and
 * hands the phase callback to MixinAgent.
 */
package stubs.launch;

import java.util.Collection;
import java.util.List;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformManager;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.util.IConsumer;

public final class SidePlatformAgent implements IMixinPlatformServiceAgent {
    static String side;
    static IConsumer<MixinEnvironment.Phase> phases;

    @Override
    public AcceptResult accept(MixinPlatformManager manager, IContainerHandle handle) {
        return AcceptResult.ACCEPTED;
    }

    @Override
    public String getPhaseProvider() {
        return null;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void initPrimaryContainer() {
    }

    @Override
    public void inject() {
    }

    @Override
    public void init() {
    }

    @Override
    public String getSideName() {
        return side;
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return List.of();
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        // The consumer is only stored for MixinAgent.premain, which drives the INIT and DEFAULT
        // phases itself; nothing here advances phases.
        phases = phaseConsumer;
    }

    @Override
    public void unwire() {
    }
}
