// Stand-in for Sable's SubLevel: its world, its own level and its pose.
package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3dc;
import net.minecraft.world.level.Level;

public record SubLevel(Level world, Level getLevel, Pose3dc logicalPose) {}
