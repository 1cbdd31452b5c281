package androidx.activity;

import android.window.BackEvent;

import o5.s5_2;

/**
 * Shared instance that reads BackEvent fields. Each getter rejects a null event before delegating.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    /**
     * The BackEvent constructor is only available from API 34.
     */
    public final BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(BackEvent backEvent) {
        s5_2.j(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(BackEvent backEvent) {
        s5_2.j(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(BackEvent backEvent) {
        s5_2.j(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(BackEvent backEvent) {
        s5_2.j(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
