package app.ads;

import functions.Callback;

/**
 * Wraps a single Callback so it can be passed on as one object.
 */
public final class ActionHolder {
    public final Callback action;

    public ActionHolder(Callback callback) {
        this.action = callback;
    }
}
