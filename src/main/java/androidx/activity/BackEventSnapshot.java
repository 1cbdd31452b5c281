/*
 * Copies a platform BackEvent's touch position, progress and swipe edge into final fields once, at
 * construction, through BackEventApi34. The snapshot can then be stored and read after the event
 * is gone, and toString prints all four values.
 */
package androidx.activity;

import android.window.BackEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of a BackEvent: touch position, progress and swipe edge.
 */
public final class BackEventSnapshot {
    public final float progress;
    /**
     * Kept as the platform's raw edge constant and not mapped to another value.
     */
    public final int swipeEdge;
    public final float touchX;
    public final float touchY;

    /**
     * Rejects a null event and copies the four values, so later reads don't touch the event.
     */
    public BackEventSnapshot(BackEvent backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
        // Each getter below rejects a null event, so a null would already fail here even without
        // the check above.
        BackEventApi34 backEventHelper = BackEventApi34.INSTANCE;
        float backEventTouchX = backEventHelper.touchX(backEvent);
        float backEventTouchY = backEventHelper.touchY(backEvent);
        float backEventProgress = backEventHelper.progress(backEvent);
        int backEventSwipeEdge = backEventHelper.swipeEdge(backEvent);
        this.touchX = backEventTouchX;
        this.touchY = backEventTouchY;
        this.progress = backEventProgress;
        this.swipeEdge = backEventSwipeEdge;
    }

    @Override
    public final String toString() {
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
