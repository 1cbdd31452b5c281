/*
 * Shows string-resource toasts while dropping repeats: a message is shown unless it equals the
 * last one and that one's duration has not yet passed. Display is handed to ToastRunnable, posted
 * with a 1 ms delay.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ToastPresenter {

    public final CopyOnWriteArrayList<Toast> toasts = new CopyOnWriteArrayList<>();
    public String lastMessage;
    public long lastShownAt;
    /**
     * Starts at 0, so the first message always shows.
     */
    public long durationMillis;

    public void showMessage(
            Context context,
            int messageResId,
            boolean shortDuration) {
        Intrinsics.checkNotNullParameter(context, "context");
        String message = context.getString(messageResId);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

        long now = System.currentTimeMillis();

        // Example: a short "Saved" at t=0 opens a 2000 ms window; the same text at 1500 ms is
        // dropped and at 2100 ms is shown. Math.abs stops a backwards clock change from blocking a
        // message.
        if (!Intrinsics.areEqual(message, lastMessage) ||
                Math.abs(now - lastShownAt) >= durationMillis) {
            lastMessage = message;
            lastShownAt = now;
            durationMillis = shortDuration ? 2000L : 3500L;

            ScreenUtils.runDelayed(1L,
                    new ToastRunnable(
                            this,
                            context,
                            message,
                            shortDuration
                    )
            );
        }
    }
}
