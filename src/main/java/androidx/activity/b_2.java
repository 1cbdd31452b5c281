package androidx.activity;

import android.window.BackEvent;

import o5.s5_2;

/**
 * Snapshot of a BackEvent. Field a is touchX, b is touchY, c is progress and d is swipeEdge.
 */
public final class b_2 {
    public final float c;
    public final int d;
    public final float a;
    public final float b;

    /**
     * Rejects a null event and copies the four values, so later reads don't touch the event.
     */
    public b_2(BackEvent backEvent) {
        s5_2.j(backEvent, "backEvent");
        a_2 backEventHelper = a_2.a;
        float backEventTouchX = backEventHelper.d(backEvent);
        float backEventTouchY = backEventHelper.e(backEvent);
        float backEventProgress = backEventHelper.b(backEvent);
        int backEventSwipeEdge = backEventHelper.c(backEvent);
        this.a = backEventTouchX;
        this.b = backEventTouchY;
        this.c = backEventProgress;
        this.d = backEventSwipeEdge;
    }

    @Override
    public final String toString() {
        String result = "BackEventCompat{touchX=" + this.a + ", touchY=" + this.b + ", progress=" + this.c + ", swipeEdge=" + this.d + "}";
        return result;
    }
}
