// Stand-in for the game client's start (net.minecraft.client.main.Main): loads the mods, brews at a brewing stand on a
// server world synced to the client, renders frames through the mod's renderer, presses O and saves the open screen.
package net.minecraft.client.main;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2589;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.client.render.command.OrderedRenderCommandQueueImpl;

/**
 * Runs a fixed scenario in place of the game client and ignores args; progress is read from the
 * client's synced copy of the stand, never from the server's.
 */
public final class Main {
    private static boolean modsLoaded;

    private Main() {}

    /** Once: every mod's `main` entrypoints, then its `client` ones, as Fabric Loader runs them on a client. */
    public static synchronized void loadMods() {
        if (!modsLoaded) {
            modsLoaded = true;
            FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }

    public static void main(String[] args) throws IOException {
        loadMods();
        class_3218 server = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        class_2589 stand = new class_2589(pos, new class_2680());
        server.addBlockEntity(stand);
        for (int slot = 0; slot < 3; slot++) {
            stand.setStack(slot, new class_1799("minecraft:water_bottle", 1));
        }
        stand.setStack(3, new class_1799("minecraft:nether_wart", 1));
        stand.setStack(4, new class_1799("minecraft:blaze_powder", 1));

        class_310 client = class_310.method_1551();
        server.method_14178().connect(client.world);
        class_2589 copy = (class_2589) client.world.getBlockEntity(pos);
        print("start", 0, copy, client);
        int tick = 0;
        // The loop stops once the first slot of the client copy holds an awkward potion, or after
        // 1000 ticks, so a brew that never syncs still ends.
        while (!copy.method_5438(0).getItem().equals("minecraft:awkward_potion") && tick < 1000) {
            tick++;
            server.tick();
            client.method_1574();
            if (tick % 100 == 0) {
                print("brewing", tick, copy, client);
            }
        }
        print("brewed", tick, copy, client);

        client.pressKey(79);
        client.method_1574();
        File screenshot = new File("screenshots/config-screen.png");
        screenshot.getParentFile().mkdirs();
        ImageIO.write(client.renderGui(), "png", screenshot);
        System.out.println("O opened " + client.field_1755.getClass().getSimpleName() + "; saved " + screenshot.getPath());
    }

    private static void print(String stage, int tick, class_2589 copy, class_310 client) {
        System.out.printf("tick %d, %s: client's stand holds %s, %s, %s, ingredient %s, fuel %s%n", tick, stage,
            copy.method_5438(0), copy.method_5438(1), copy.method_5438(2), copy.method_5438(3), copy.method_5438(4));
        OrderedRenderCommandQueueImpl frame = client.renderFrame(0.0F);
        frame.items.forEach(item -> System.out.println("  drew " + item));
    }
}
