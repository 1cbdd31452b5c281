/*
 * Wraps an activity so that invoking this Kotlin function reports it as fully drawn through
 * ComponentActivity.reportFullyDrawn. The FragmentActivity passed in is stored as its
 * ComponentActivity supertype.
 */
package androidx.activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Callback that reports the activity as fully drawn.
 */
public final class ReportFullyDrawnLambda implements Function0 {
    public final ComponentActivity activity;

    public ReportFullyDrawnLambda(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Always returns null.
     */
    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
