/*
 * Acts as a Kotlin one-argument function that Analytics.logEvent invokes with its
 * AnalyticsEventBuilder. It writes the stored value under one key chosen by kind.
 */
package analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Fills an event with one value: kind 1 a rating result, any other kind the entered view.
 */
public final class EventParams extends Lambda implements Function1 {
    public final Object value;
    public final int kind;

    public EventParams(Object value, int kind) {
        // The 1 passed to Lambda is the arity, matching Function1's single argument.
        super(1);
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object builder) {
        // Any kind other than 1, including 0 or a negative value, writes ENTER_VIEW.
        switch (this.kind) {
            case 1:
                ((AnalyticsEventBuilder) builder).put(AnalyticsKey.RATING_RESULT, this.value);
                break;
            default:
                ((AnalyticsEventBuilder) builder).put(AnalyticsKey.ENTER_VIEW, this.value);
                break;
        }
        // Function1 must return an object, and Analytics.logEvent ignores what comes back.
        return Unit.INSTANCE;
    }
}
