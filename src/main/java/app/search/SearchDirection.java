/*
 * Two-value enum naming which way a search steps.
 */
package app.search;

public enum SearchDirection {
    FORWARD,
    BACKWARD
}
