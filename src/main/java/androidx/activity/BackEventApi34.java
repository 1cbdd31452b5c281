/*
 * Gathers the API 34 BackEvent constructor and getters in one shared instance; BackEventSnapshot
 * copies an event's values through it. Since BackEvent itself exists only from API 34, every call
 * here needs that level.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared instance that reads BackEvent fields. Each getter rejects a null event before delegating.
 */
public final class BackEventApi34 {
    /**
     * The class holds no state, so one instance serves every caller.
     */
    public static final BackEventApi34 INSTANCE = new BackEventApi34();

    /**
     * The BackEvent constructor is only available from API 34.
     */
    public final BackEvent createOnBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progress(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    /**
     * The value is the platform's swipe-edge constant, passed through unchanged.
     */
    public final int swipeEdge(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
