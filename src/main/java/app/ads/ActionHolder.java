/*
 * Wraps one no-argument Kotlin callback in a final field set at construction.
 */
package app.ads;

import kotlin.jvm.functions.Function0;

public final class ActionHolder {
    public final Function0 action;

    public ActionHolder(Function0 callback) {
        this.action = callback;
    }
}
