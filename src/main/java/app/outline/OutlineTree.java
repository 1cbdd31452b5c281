/*
 * Searches nested outline entries for a parent, reporting through a Ref.ObjectRef so every level
 * of the recursion can stop once a match is found.
 */
package app.outline;

import java.util.List;

import kotlin.jvm.internal.Ref;

/**
 * Outline tree lookups.
 */
public final class OutlineTree {

    /**
     * Finds the entry whose id is the given entry's parent, depth first through all and its
     * children, and puts it in parent.
     */
    public static void findParent(OutlineEntity entity, Ref.ObjectRef parent, List all) {
        for (Object item : all) {
            OutlineEntity candidate = (OutlineEntity) item;
            // Each candidate is tested before its children, and its children before its next
            // sibling, so the first match in that order wins. parent.element must be null on
            // entry, or the search stops after the first subtree.
            if (candidate.id == entity.parent) {
                parent.element = candidate;
                return;
            }
            findParent(entity, parent, candidate.children);
            if (parent.element != null) {
                return;
            }
        }
    }
}
