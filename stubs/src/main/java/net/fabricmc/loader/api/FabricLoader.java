// Stand-in for Fabric Loader's FabricLoader: the config directory and the entrypoints that fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.impl.ModMetadata;

public interface FabricLoader {
    FabricLoader INSTANCE = new FabricLoader() {};

    static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** `config` under the working directory, as the game's run folder has it. */
    default Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Each mod's entrypoints under key, in class path order, each a new instance of its class. */
    default <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : ModMetadata.readAll()) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) {
                continue;
            }
            for (JsonElement entry : all.getAsJsonArray(key)) {
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                try {
                    entrypoints.add(type.cast(Class.forName(name).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
