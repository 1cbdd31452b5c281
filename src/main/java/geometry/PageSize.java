/*
 * Immutable value; a ratio above 1 means a page taller than it is wide.
 */
package geometry;

/**
 * The shape of a document's first page: its height over its width.
 */
public final class PageSize {

    public final float ratio;

    public PageSize(float ratio) {
        this.ratio = ratio;
    }
}
