/*
 * Common entry point that only logs a startup line; MOD_ID and LOGGER are shared with the client
 * code for the key category id and config warnings.
 */
package com.cyrebex;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class CyreBexMod implements ModInitializer {
    public static final String MOD_ID = "cyrebex";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        LOGGER.info("Brewing Stand Potion Display initialized");
    }
}
