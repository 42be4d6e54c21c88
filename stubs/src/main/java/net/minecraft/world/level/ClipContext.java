// Stand-in for the game's ClipContext; in the game, Sable adds ClipContextExtension.
package net.minecraft.world.level;

import dev.ryanhcode.sable.mixinterface.clip_overwrite.ClipContextExtension;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.function.Predicate;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClipContext implements ClipContextExtension {
    public enum Block { COLLIDER }

    public enum Fluid { NONE }

    private final Vec3 from;
    private final Vec3 to;
    public Predicate<SubLevel> subLevelIgnoring;
    public boolean doNotProject;
    public SubLevel ignoredSubLevel;

    /**
     * Block, fluid and entity are dropped; the game's ClipContext keeps them to choose the shapes
     * and fluids tested.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public void sable$setSubLevelIgnoring(Predicate<SubLevel> ignoring) { subLevelIgnoring = ignoring; }

    public void sable$setDoNotProject(boolean doNotProject) { this.doNotProject = doNotProject; }

    public void sable$setIgnoredSubLevel(SubLevel subLevel) { ignoredSubLevel = subLevel; }
}
