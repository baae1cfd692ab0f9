/*
 * Stand-in launcher, shared by the Fabric and NeoForge stand-ins: a Java agent that boots the real
 * Mixin library and weaves every class as it loads. The loaders add their mixin configs before
 * any game class loads. Started as -javaagent:launch.jar=side=server (or side=client).
 */
package stubs.launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/asm/", "com/google/", "stubs/launch/"};
    private static final List<String> WOVEN = new CopyOnWriteArrayList<>();

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        SidePlatformAgent.side = args != null && args.contains("side=client") ? "CLIENT" : "SERVER";
        System.setProperty("mixin.service", AgentMixinService.class.getName());
        MixinBootstrap.init();
        SidePlatformAgent.phases.accept(MixinEnvironment.Phase.INIT);
        SidePlatformAgent.phases.accept(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((AgentMixinService) MixinService.getService())
                .transformerFactory().createTransformer();
        // Weaving runs in a JVM class-file transformer for every non-bootstrap loader, whereas
        // Fabric Loader weaves inside its own Knot class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || skipped(name)) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    byte[] woven = transformer.transformClassBytes(className, className, bytes);
                    if (woven != bytes) {
                        WOVEN.add(className + " <- " + mixinsIn(woven));
                    }
                    return woven;
                } catch (Throwable t) {
                    // The JVM would load the class unwoven; stop here instead.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(3);
                    return null;
                }
            }
        });
    }

    /** Prints which mixins have been woven into the classes loaded so far. */
    public static void printWoven() {
        WOVEN.forEach(woven -> System.out.println("Woven " + woven));
    }

    /** The mixins that Mixin marks as merged into a woven class. */
    private static Set<String> mixinsIn(byte[] woven) {
        Set<String> mixins = new TreeSet<>();
        AnnotationVisitor mixinName = new AnnotationVisitor(Opcodes.ASM9) {
            @Override
            public void visit(String name, Object value) {
                if (name.equals("mixin")) {
                    mixins.add((String) value);
                }
            }
        };
        new ClassReader(woven).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        return annotation.equals("Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;") ? mixinName : null;
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        return mixins;
    }

    private static boolean skipped(String name) {
        for (String prefix : SKIPPED) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
