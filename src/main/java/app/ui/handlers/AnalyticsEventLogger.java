/*
 * Fills an analytics event builder with fields chosen by kind, through two shared instances: one
 * for entering the feedback view and one for app-open counts. invoke casts its argument to the
 * builder and delegates to logEvent for either kind.
 */
package app.ui.handlers;

import java.util.Set;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import tracking.AppOpenTracker;

import util.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEventLogger extends Lambda implements Function1 {
    public static final AnalyticsEventLogger feedbackViewLogger = new AnalyticsEventLogger(0);
    public static final AnalyticsEventLogger appOpenLogger = new AnalyticsEventLogger(1);
    public final int kind;

    public AnalyticsEventLogger(int kind) {
        super(1);
        this.kind = kind;
    }

    public final void logEvent(AnalyticsEventBuilder target) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(target, "$this$logEvent");
                target.putString(AnalyticsKey.ENTER_VIEW, "feedback");
                Set set = AppOpenTracker.getEnteredViews();
                // The first-enter field is added only when "feedback" is not yet in the stored
                // set, and the set is saved back right after adding, so later calls skip it.
                if (!set.contains("feedback")) {
                    set.add("feedback");
                    AppOpenTracker.saveEnteredViews(set);
                    target.putString(AnalyticsKey.FIRST_ENTER_VIEW, "feedback");
                }
                return;

            default:
                Intrinsics.checkNotNullParameter(target, "$this$logEvent");
                AnalyticsKey countKey = AnalyticsKey.OPEN_APP_COUNT;

                // Today's open count is read from a per-day preference key, defaulting to 0, and
                // capped at 10; for example 14 opens report 10.
                target.putInt(countKey, Math.min(10, Helpers.getIntPref(0, "app_open_count_".concat(Helpers.todayKey()))));

                // The stored open-day count minus one goes through adjustCount with 5 and 5, then
                // is capped at 30.
                target.putInt(AnalyticsKey.OPEN_APP_DAYS, Math.min(30, Helpers.adjustCount(AppOpenTracker.getOpenDays().size() - 1, 5, 5)));
                return;
        }
    }

    @Override
    public final Object invoke(Object arg) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                logEvent((AnalyticsEventBuilder) arg);
                return unit;
            default:
                logEvent((AnalyticsEventBuilder) arg);
                return unit;
        }
    }
}
