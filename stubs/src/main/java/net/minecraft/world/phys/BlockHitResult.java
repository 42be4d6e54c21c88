// Stand-in for the game's BlockHitResult.
package net.minecraft.world.phys;

import net.minecraft.core.*;
import net.minecraft.world.phys.HitResult.Type;

/**
 * Unlike the game's, this doesn't extend HitResult.
 */
public record BlockHitResult(Type getType, Vec3 getLocation, Direction getDirection, BlockPos getBlockPos,
        boolean isInside) {
    public BlockHitResult(Vec3 location, Direction direction, BlockPos blockPos, boolean inside) {
        this(Type.BLOCK, location, direction, blockPos, inside);
    }
}
