// Stand-in for Sable's pose: a rotation, then a move, from local to world.
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.*;

public record Pose3dc(Vector3dc position, Quaterniondc orientation) {
    public Vec3 transformPosition(Vec3 p) {
        return vec(orientation.transform(new Vector3d(p.x(), p.y(), p.z())).add(position));
    }

    public Vec3 transformPositionInverse(Vec3 p) {
        return vec(orientation.transformInverse(new Vector3d(p.x(), p.y(), p.z()).sub(position)));
    }

    private static Vec3 vec(Vector3d v) {
        return new Vec3(v.x, v.y, v.z);
    }
}
