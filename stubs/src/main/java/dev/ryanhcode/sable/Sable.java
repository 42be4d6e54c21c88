// Stand-in for Sable: gives all sub-levels of a world, whatever the box.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.companion.math.BoundingBox3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.*;
import net.minecraft.world.level.Level;

public final class Sable {
    public static final Sable HELPER = new Sable();
    public final List<SubLevel> subLevels = new ArrayList<>();

    public Iterable<SubLevel> getAllIntersecting(Level world, BoundingBox3d bounds) {
        return subLevels.stream().filter(s -> s.world() == world).toList();
    }
}
