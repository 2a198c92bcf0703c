// Stand-in for Fabric Loader's mixin bootstrap: a Java agent that starts the real Mixin engine with every mixin
// config that a fabric.mod.json names for this side, then passes each class through Mixin's transformer as it loads.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    private MixinAgent() {}

    /** args names the side, "client" (the default) or "server". */
    public static void premain(String args, Instrumentation instrumentation) {
        String side = args == null || args.isBlank() ? "client" : args.trim();
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide("server".equals(side) ? MixinEnvironment.Side.SERVER : MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : ModMetadata.readAll()) {
            JsonArray mixins = mod.getAsJsonArray("mixins");
            for (JsonElement entry : mixins == null ? new JsonArray() : mixins) {
                JsonObject object = entry.isJsonObject() ? entry.getAsJsonObject() : null;
                String environment = object != null && object.has("environment") ? object.get("environment").getAsString() : "*";
                if ("*".equals(environment) || side.equals(environment)) {
                    Mixins.addConfiguration(object != null ? object.get("config").getAsString() : entry.getAsString());
                }
            }
        }
        MixinServiceAgent.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinServiceAgent.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable t) {
                    // The JVM would drop this and load the class unmixed: stop the whole run instead.
                    System.err.println("Mixin could not transform " + name + "; stopping.");
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
