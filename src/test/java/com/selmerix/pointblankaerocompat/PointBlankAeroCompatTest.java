/*
 * Tests SableBridge's clips on one-block worlds. The main level's block sits at x = 8, and each
 * sub-level's own block is posed onto the line y = z = .5 that every ray follows, so hits read as
 * x positions. Sub-levels stay in the static Sable.HELPER list across tests. Fresh World objects
 * per test keep them apart, since the lookup matches worlds by identity.
 */
package com.selmerix.pointblankaerocompat;

import static com.selmerix.pointblankaerocompat.SableBridge.*;
import static org.junit.jupiter.api.Assertions.*;

import dev.ryanhcode.sable.*;
import dev.ryanhcode.sable.companion.math.*;
import dev.ryanhcode.sable.sublevel.*;
import java.net.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;
import net.neoforged.fml.common.*;
import org.joml.*;
import org.junit.jupiter.api.*;

class PointBlankAeroCompatTest {
    // One block at (x, 0, 0); keeps its last clip's context.
    static class World extends Level {
        ClipContext context;
        /**
         * Copied at call time, because once clipMainOnly returns, the context's own predicate is
         * null again.
         */
        Predicate<SubLevel> ignoring;

        World(int x) {
            setBlock(new BlockPos(x, 0, 0));
        }

        @Override
        public BlockHitResult clip(ClipContext c) {
            context = c;
            ignoring = c.subLevelIgnoring;
            return super.clip(c);
        }
    }

    World world = new World(8);
    World near = new World(0);
    SubLevel sub = sub(world, near, 4);

    static Vec3 at(double x) {
        return new Vec3(x, .5, .5);
    }

    static ClipContext ray(double fromX, double toX) {
        return new ClipContext(at(fromX), at(toX), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, null);
    }

    // Turned a quarter about y, moved to (x, 0, 1): local block (0, 0, 0) fills world x to x + 1.
    static SubLevel sub(Level world, Level level, double x) {
        // rotateY maps local (x, y, z) to (z, y, -x), so the unit cube goes to x 0..1, z -1..0,
        // and the move (x, 0, 1) shifts it to x..x+1, z 0..1.
        Pose3dc pose = new Pose3dc(new Vector3d(x, 0, 1), new Quaterniond().rotateY(java.lang.Math.PI / 2));
        SubLevel sub = new SubLevel(world, level, pose);
        Sable.HELPER.subLevels.add(sub);
        return sub;
    }

    @Test
    void loads() throws Exception {
        assertEquals(PointBlankAeroCompat.MOD_ID, PointBlankAeroCompat.class.getAnnotation(Mod.class).value());
        ModLoader.main(new String[] {PointBlankAeroCompat.class.getName()});
    }

    @Test
    void withoutSable() throws Exception {
        assertTrue(available());
        URL[] classes = {SableBridge.class.getProtectionDomain().getCodeSource().getLocation()};
        Class<?> bridge = new URLClassLoader(classes, getClass().getClassLoader()) {
            @Override // the mod's classes afresh; Sable, not among them, is not found
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Mod classes, and any class named Sable, are read only from the mod's own code
                // location, so Sable fails with ClassNotFoundException. Game and JUnit classes
                // come from the parent, so the hit results still compare equal.
                return name.matches("com\\..*|.*\\.Sable") ? findClass(name) : super.loadClass(name, resolve);
            }
        }.loadClass(SableBridge.class.getName());
        assertEquals(false, bridge.getMethod("available").invoke(null));
        assertEquals(world.clip(ray(0, 10)),
                bridge.getMethod("clipMainOnly", Level.class, ClipContext.class).invoke(null, world, ray(0, 10)));
        assertNull(bridge.getMethod("clipSubLevels", Level.class, ClipContext.class).invoke(null, world, ray(0, 10)));
    }

    @Test
    void mainOnly() {
        ClipContext context = ray(0, 10);
        assertEquals(new BlockPos(8, 0, 0), clipMainOnly(world, context).getBlockPos());
        // The world's clip saw a predicate that accepts sub, so the sub-level at 4 was skipped and
        // the block at 8 was hit; even after the throwing call, the caller's context holds no
        // predicate.
        assertTrue(world.ignoring.test(sub));
        assertThrows(NullPointerException.class, () -> clipMainOnly(null, context));
        assertNull(context.subLevelIgnoring);
    }

    @Test
    void subLevels() {
        sub(world, new World(0), 6);
        BlockHitResult hit = clipSubLevels(world, ray(0, 10));
        // The sub-level at 4 wins over the one at 6; the location is in world coordinates, and the
        // block position is in the sub-level's own coordinates.
        assertEquals(at(4), hit.getLocation());
        assertEquals(new BlockPos(0, 0, 0), hit.getBlockPos());
        assertTrue(near.context.doNotProject);
        assertSame(sub, near.context.ignoredSubLevel);
        // A zero-length ray starting inside the block at 4 gives null, though the stub level
        // reports it as an inside hit at t = 0.
        assertNull(clipSubLevels(world, ray(4.5, 4.5)));
        assertNull(clipSubLevels(world, ray(0, 3)));
        // With a sub-level whose level is null added at 2, the call gives null, though the ones at
        // 4 and 6 still lie on the ray.
        sub(world, null, 2);
        assertNull(clipSubLevels(world, ray(0, 10)));
    }

    BlockHitResult merged(double fromX, double toX) {
        return clipMergedWorldCoords(world, ray(fromX, toX));
    }

    @Test
    void merged() {
        assertEquals(at(4), merged(0, 10).getLocation());
        // Coming from 10, the ray meets the world's block at 8 at its face x = 9, before the
        // sub-level's block at its face x = 5.
        assertEquals(at(9), merged(10, 0).getLocation());
        assertEquals(at(4), merged(0, 6).getLocation());
        assertEquals(at(9), merged(10, 7).getLocation());
        sub(world, new World(0), 8);
        // The new sub-level fills the same cube as the world's block, and the result keeps the
        // world's position, not local (0, 0, 0).
        assertEquals(new BlockPos(8, 0, 0), merged(10, 7).getBlockPos());
    }
}
