/*
 * A Function0 that finishes the Home activity when invoked; kind is stored, but invoke finishes
 * the activity whatever its value.
 */
package app.ui.handlers;

import com.mivelor.pdf.ui.activity.HomeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A delayed step on Home: kind 1 closes Home after the exit survey was answered. */
public final class PageRunnable extends Lambda implements Function0 {
    public final HomeActivity activity;
    public final int kind;

    public PageRunnable(HomeActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
