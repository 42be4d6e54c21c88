// Stand-in for the game's Level: a world of full solid blocks.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.*;

public class Level {
    private final Set<BlockPos> blocks = new HashSet<>();

    public void setBlock(BlockPos pos) { blocks.add(pos); }

    // The nearest block that from->to enters, no face; where d[i] == 0 the infinities keep or drop it.
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double[] o = {from.x(), from.y(), from.z()};
        double[] d = {to.x() - o[0], to.y() - o[1], to.z() - o[2]};
        // Faces are always null here, and a miss has no block; the game's results carry both.
        BlockHitResult best = new BlockHitResult(HitResult.Type.MISS, to, null, null, false);
        double bestT = 2;
        for (BlockPos pos : blocks) {
            int[] lo = {pos.x(), pos.y(), pos.z()};
            double enter = Double.NEGATIVE_INFINITY;
            double exit = 1;
            for (int i = 0; i < 3; i++) {
                double a = (lo[i] - o[i]) / d[i];
                double b = (lo[i] + 1 - o[i]) / d[i];
                enter = Math.max(enter, Math.min(a, b));
                exit = Math.min(exit, Math.max(a, b));
            }
            double t = Math.max(enter, 0);
            if (t <= exit && t < bestT) {
                bestT = t;
                Vec3 at = new Vec3(o[0] + d[0] * t, o[1] + d[1] * t, o[2] + d[2] * t);
                best = new BlockHitResult(at, null, pos, enter < 0);
            }
        }
        return best;
    }
}
