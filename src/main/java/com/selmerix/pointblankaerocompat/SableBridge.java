package com.selmerix.pointblankaerocompat;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.companion.math.Pose3dc;
import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Groups the Sable-touching raycast calls of this mod. When Sable is not on the classpath,
 * every method falls back to a plain main-level raycast (or {@code null} for sub-levels).
 */
public final class SableBridge {
    /**
     * Set once at class load; each public method checks it before touching any Sable type.
     */
    private static final boolean SABLE_AVAILABLE;

    static {
        boolean ok;
        try {
            // Passing false only checks that the class exists, without running its static
            // initializer.
            Class.forName("dev.ryanhcode.sable.Sable", false, SableBridge.class.getClassLoader());
            ok = true;
        } catch (Throwable t) {
            ok = false;
        }
        SABLE_AVAILABLE = ok;
        PointBlankAeroCompat.LOGGER.info("[{}] sable={}", PointBlankAeroCompat.MOD_ID, ok);
    }

    private SableBridge() {}

    public static boolean available() {
        return SABLE_AVAILABLE;
    }

    /**
     * Fire {@link ClipContext} at the main level only — no sub-level participation.
     */
    public static BlockHitResult clipMainOnly(Level world, ClipContext context) {
        if (!SABLE_AVAILABLE) {
            return world.clip(context);
        }
        try {
            ((ClipContextExtension) context).sable$setSubLevelIgnoring(s -> true);
            return world.clip(context);
        } finally {
            try {
                ((ClipContextExtension) context).sable$setSubLevelIgnoring(null);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Runs the main-level raycast and the sub-level raycast, and returns whichever hit is
     * closest to the ray origin (both compared in world coordinates).
     */
    public static BlockHitResult clipMergedWorldCoords(Level world, ClipContext context) {
        BlockHitResult mainHit = clipMainOnly(world, context);
        BlockHitResult subHit = clipSubLevels(world, context);
        if (subHit == null || subHit.getType() == HitResult.Type.MISS) {
            return mainHit;
        }
        if (mainHit == null || mainHit.getType() == HitResult.Type.MISS) {
            return subHit;
        }
        Vec3 from = context.getFrom();
        // Both locations are in world coordinates. On an exact tie the main-level hit wins,
        // because the comparison is strict.
        return from.distanceToSqr(subHit.getLocation()) < from.distanceToSqr(mainHit.getLocation())
                ? subHit : mainHit;
    }

    /**
     * Raycast across each Sable sub-level whose bounding box intersects the ray, returning
     * the closest result with its location transformed back to world coordinates (so it can
     * be merged with the main level hit via {@link Vec3#distanceToSqr}). {@code null} means
     * no sub-level was hit, Sable is absent, or the raytrace failed.
     */
    @Nullable
    public static BlockHitResult clipSubLevels(Level world, ClipContext context) {
        if (!SABLE_AVAILABLE) {
            return null;
        }
        try {
            return clipSubLevelsInner(world, context);
        } catch (Throwable t) {
            // Any failure is logged and returned as null, which callers cannot tell apart from no
            // sub-level hit.
            PointBlankAeroCompat.LOGGER.warn("[{}] sub-level raytrace failed", PointBlankAeroCompat.MOD_ID, t);
            return null;
        }
    }

    private static BlockHitResult clipSubLevelsInner(Level world, ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        // A zero-length ray hits nothing, so the sub-level lookup is skipped.
        if (from.equals(to)) {
            return null;
        }

        BoundingBox3d bounds = new BoundingBox3d(from, to);
        Iterable<SubLevel> subs = Sable.HELPER.getAllIntersecting(world, bounds);
        if (subs == null) {
            return null;
        }

        BlockHitResult bestHit = null;
        double bestDistSqr = Double.MAX_VALUE;

        for (SubLevel sub : subs) {
            if (sub == null) {
                continue;
            }
            // Transform the ray into the sub-level's local frame.
            Pose3dc pose = sub.logicalPose();
            Vec3 localFrom = pose.transformPositionInverse(from);
            Vec3 localTo = pose.transformPositionInverse(to);
            // Same zero-length guard, applied in local space.
            if (localFrom.equals(localTo)) {
                continue;
            }

            // Always uses collider shapes and no fluids, whatever the caller's context asked for.
            ClipContext localCtx = new ClipContext(localFrom, localTo, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, (Entity) null);
            ((ClipContextExtension) localCtx).sable$setDoNotProject(true);
            ((ClipContextExtension) localCtx).sable$setIgnoredSubLevel(sub);

            BlockHitResult hit = sub.getLevel().clip(localCtx);
            if (hit == null || hit.getType() == HitResult.Type.MISS) {
                continue;
            }

            // Map the hit back to world space so its distance shares an origin with the main-level
            // hit.
            Vec3 worldHitLoc = pose.transformPosition(hit.getLocation());
            double dSqr = from.distanceToSqr(worldHitLoc);
            if (dSqr < bestDistSqr) {
                bestDistSqr = dSqr;
                // Only the location is converted. The block position stays in the sub-level's
                // local coordinates.
                bestHit = new BlockHitResult(worldHitLoc, hit.getDirection(), hit.getBlockPos(), hit.isInside());
            }
        }
        return bestHit;
    }
}
