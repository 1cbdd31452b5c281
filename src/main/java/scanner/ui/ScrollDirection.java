/*
 * Arrow directions for FilterPager; PREV is ordinal 0 and NEXT ordinal 1.
 */
package scanner.ui;

public enum ScrollDirection {
    PREV,
    NEXT;

    private ScrollDirection() {
    }
}
