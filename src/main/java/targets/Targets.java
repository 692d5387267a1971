/*
 * Forms a tree: each Targets keeps a mutable child list, and addChild appends without checking for
 * duplicates or cycles.
 */
package targets;

import java.util.ArrayList;
import java.util.List;

/** A group of targets. */
public class Targets {
    public final List<Targets> children = new ArrayList<>();

    public void addChild(Targets child) {
        children.add(child);
    }
}
