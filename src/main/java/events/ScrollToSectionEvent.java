/*
 * Immutable message naming the category whose list should return to its top.
 */
package events;

import model.FileCategory;

/** Asks the list of the category to scroll back to its top. */
public final class ScrollToSectionEvent {
    public final FileCategory category;

    public ScrollToSectionEvent(FileCategory category) {
        this.category = category;
    }
}
