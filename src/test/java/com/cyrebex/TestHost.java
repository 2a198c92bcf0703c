package com.cyrebex;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;

/** Starts the stand-in game once for all tests, from a run folder with no config file yet. */
final class TestHost {
    static final Path CONFIG = Path.of("config", "cyrebex.json");

    static {
        try {
            Files.deleteIfExists(CONFIG);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Main.loadMods();
    }

    private TestHost() {}

    static class_310 client() {
        return class_310.method_1551();
    }
}
