/*
 * Shows one toast for ToastPresenter after cancelling every toast it tracks, so the shared list
 * holds at most one toast at a time. The new toast is added to that list before it is shown.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ToastRunnable extends Lambda implements Function0 {

    public final ToastPresenter toastHolder;

    public final Context context;

    public final String message;

    public final boolean shortDuration;

    public ToastRunnable(ToastPresenter toastHolder, Context context, String message, boolean shortDuration) {
        super(0);
        this.toastHolder = toastHolder;
        this.context = context;
        this.message = message;
        this.shortDuration = shortDuration;
    }


    @Override
    public final Object invoke() {
        // Iterating the copy-on-write list reads a snapshot, so changes made during the loop do
        // not throw.
        for (Toast toast : this.toastHolder.toasts) {
            toast.cancel();
        }
        this.toastHolder.toasts.clear();
        Toast toast = Toast.makeText(this.context, this.message, this.shortDuration ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        this.toastHolder.toasts.add(toast);
        toast.show();
        return Unit.INSTANCE;
    }
}
