/*
 * Mod entry point that the NeoForge loader builds from the @Mod id, and whose constructor only
 * logs a load message.
 */
package com.selmerix.pointblankaerocompat;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * pointblank_aero_compat entrypoint.
 */
@Mod(PointBlankAeroCompat.MOD_ID)
public final class PointBlankAeroCompat {
    public static final String MOD_ID = "pointblank_aero_compat";

    /**
     * Shared logger, also used by SableBridge, which prefixes its messages with MOD_ID.
     */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public PointBlankAeroCompat(IEventBus modBus) {
        LOGGER.info("[{}] loaded", MOD_ID);
    }
}
