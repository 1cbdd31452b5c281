/*
 * Holds one ReaderApp, fixed at construction, for the timer to act on.
 */
package app.common;

import com.mivelor.pdf.ReaderApp;

/**
 * What the background timer acts for once armed: the app whose screens restart after the timeout.
 */
public final class TimeoutAction {
    public final ReaderApp app;

    public TimeoutAction(ReaderApp app) {
        this.app = app;
    }
}
