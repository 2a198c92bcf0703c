/*
 * Checks how a brewing stand's items and brew time reach a client world. A server world holds the
 * stand at pos, connect links that world to a ClientWorld, and copy reads the client's copy of the
 * block entity. The overridden method_8413 records the ingredient count on each call with flags 3,
 * so a test can see whether the ingredient was already used at that update. Brew time is read
 * through the mod's BrewingStandBlockEntityAccessor mixin.
 */
package com.cyrebex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cyrebex.mixin.BrewingStandBlockEntityAccessor;

import java.util.List;
import java.util.Set;

import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2589;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.client.world.ClientWorld;

import org.junit.jupiter.api.Test;

class SyncTest {
    private final class_2338 pos = new class_2338(3, 64, -2);
    private final ClientWorld client = new ClientWorld();
    /**
     * Stays at -1 until an update with flags 3 is seen.
     */
    private int ingredientsAtFlagThree = -1;
    private final class_3218 server = new class_3218() {
        @Override
        public void method_8413(class_2338 at, class_2680 oldState, class_2680 newState, int flags) {
            super.method_8413(at, oldState, newState, flags);
            if (flags == 3) {
                ingredientsAtFlagThree = stand.method_5438(3).getCount();
            }
        }
    };
    private final class_2589 stand = new class_2589(pos, new class_2680());

    SyncTest() {
        // stand is initialised after server, so it already exists when the constructor adds it.
        server.addBlockEntity(stand);
    }

    private void fill() {
        for (int slot = 0; slot < 3; slot++) {
            stand.setStack(slot, new class_1799("minecraft:water_bottle", 1));
        }
        stand.setStack(3, new class_1799("minecraft:nether_wart", 2));
        stand.setStack(4, new class_1799("minecraft:blaze_powder", 1));
    }

    private class_2589 copy() {
        return (class_2589) client.getBlockEntity(pos);
    }

    private static int brewTime(class_2589 stand) {
        return ((BrewingStandBlockEntityAccessor) stand).cyrebex$getBrewTime();
    }

    @Test
    void chunkDataAndUpdatesCarryItemsAndBrewTime() {
        stand.setStack(3, new class_1799("minecraft:nether_wart", 2));
        server.method_14178().connect(client);
        assertEquals("2 minecraft:nether_wart", copy().method_5438(3).toString());

        fill();
        // After fill the stand is pending. Two ticks later the client copy has the bottles and a
        // brew time of 400.
        assertEquals(Set.of(pos), server.method_14178().pending());
        server.tick();
        server.tick();
        assertEquals("1 minecraft:water_bottle", copy().method_5438(2).toString());
        assertEquals(400, brewTime(copy()));

        copy().method_5431(); // on a client world: nothing to queue, and no failure
    }

    @Test
    void otherBlockEntitiesKeepTheGamesDefaults() {
        // A block entity of an unrelated type must get null from method_38235 and an empty result
        // from method_16887, as the game's defaults give.
        class_2586 other = new class_2586(new class_2591<>((p, s) -> null), pos, new class_2680()) {};
        server.addBlockEntity(other);
        assertNull(other.method_38235());
        assertTrue(other.method_16887(server.getRegistryManager()).isEmpty());
    }

    @Test
    void eachBrewingTickQueuesWithFlagTwoAndIdleSendsNothing() {
        // Two idle ticks must queue nothing. Once the stand is filled, each tick adds one update
        // with flags 2 and keeps pos pending.
        server.tick();
        server.tick();
        assertTrue(server.updates.isEmpty());
        assertTrue(server.method_14178().pending().isEmpty());

        fill();
        for (int tick = 1; tick <= 3; tick++) {
            server.tick();
            assertEquals(Set.of(pos), server.method_14178().pending());
            assertEquals(tick, server.updates.size());
        }
        assertEquals(List.of(2, 2, 2), server.updates.stream().map(class_1937.Update::flags).toList());
    }

    @Test
    void completedBrewRefreshesWithFlagThreeAfterTheIngredientIsUsed() {
        server.method_14178().connect(client);
        fill();
        // 401 ticks take a brew from 400 to completion. Exactly one update with flags 3 must be
        // seen, with the ingredient already down from 2 to 1, and the next tick brings the awkward
        // potion and the single wart to the client.
        for (int tick = 0; tick < 401; tick++) {
            server.tick();
        }
        assertEquals(1, ingredientsAtFlagThree);
        assertEquals(1, server.updates.stream().filter(update -> update.flags() == 3).count());
        assertEquals(Set.of(pos), server.method_14178().pending());
        server.tick();
        assertEquals("1 minecraft:awkward_potion", copy().method_5438(1).toString());
        assertEquals("1 minecraft:nether_wart", copy().method_5438(3).toString());
    }
}
