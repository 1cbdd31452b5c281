/*
 * Supplies three shared Function1 callbacks that each tag an AnalyticsEventBuilder under the
 * ISSUE_DIALOG key for one dialog event. The index chosen at construction picks the value: 0
 * writes "show", 1 writes "cancel", and any other index writes "submit". invoke casts its argument
 * to AnalyticsEventBuilder, forwards it to logEvent and returns Unit, so these instances fit
 * wherever a one-argument Kotlin function is expected.
 */
package app.feedback.dialog;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsKey;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FeedbackEventLogger extends Lambda implements Function1 {
    public static final FeedbackEventLogger SHOW = new FeedbackEventLogger(0);
    public static final FeedbackEventLogger CANCEL = new FeedbackEventLogger(1);
    public static final FeedbackEventLogger SUBMIT = new FeedbackEventLogger(2);

    public FeedbackEventLogger(int index) {
        super(1);
        this.index = index;
    }

    public final void logEvent(AnalyticsEventBuilder event) {
        // Any index other than 0 or 1 reaches the default branch; for example, index 5 logs
        // "submit".
        switch(index) {
            case 0:
                Intrinsics.checkNotNullParameter(event, "$this$logEvent");
                event.put(AnalyticsKey.ISSUE_DIALOG, "show");
                break;
            case 1:
                Intrinsics.checkNotNullParameter(event, "$this$logEvent");
                event.put(AnalyticsKey.ISSUE_DIALOG, "cancel");
                break;
            default:
                Intrinsics.checkNotNullParameter(event, "$this$logEvent");
                event.put(AnalyticsKey.ISSUE_DIALOG, "submit");
                break;
        }
    }

    @Override
    public final Object invoke(Object o) {
        // All three branches do the same thing. An argument that is not an AnalyticsEventBuilder
        // fails with ClassCastException.
        switch(index) {
            case 0:
                logEvent((AnalyticsEventBuilder)o);
                break;
            case 1:
                logEvent((AnalyticsEventBuilder)o);
                break;
            default:
                logEvent((AnalyticsEventBuilder)o);
                break;
        }

        return Unit.INSTANCE;
    }

    public final int index;
}
