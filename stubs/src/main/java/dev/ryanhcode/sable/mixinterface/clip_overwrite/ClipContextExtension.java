// Stand-in for Sable's ClipContextExtension.
package dev.ryanhcode.sable.mixinterface.clip_overwrite;

import dev.ryanhcode.sable.sublevel.SubLevel;
import java.util.function.Predicate;

public interface ClipContextExtension {
    void sable$setSubLevelIgnoring(Predicate<SubLevel> ignoring);

    void sable$setDoNotProject(boolean doNotProject);

    void sable$setIgnoredSubLevel(SubLevel subLevel);
}
