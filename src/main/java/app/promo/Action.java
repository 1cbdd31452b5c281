/*
 * A single-value enum; CLOSE is the only action it can report.
 */
package app.promo;

/** What the user did on the measurement screen; the back press closes it. */
public enum Action {
    CLOSE
}
