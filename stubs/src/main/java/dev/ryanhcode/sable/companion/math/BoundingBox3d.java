// Stand-in for Sable's BoundingBox3d: the box spanned by two corners.
package dev.ryanhcode.sable.companion.math;

public record BoundingBox3d(net.minecraft.world.phys.Vec3 a, net.minecraft.world.phys.Vec3 b) {}
