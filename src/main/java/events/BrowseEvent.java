/*
 * Immutable bus message; the category is set once and read by the receiver.
 */
package events;

import model.FileCategory;

/** Asks Home to switch to the tab of the category. */
public final class BrowseEvent {
    public final FileCategory category;

    public BrowseEvent(FileCategory category) {
        this.category = category;
    }
}
