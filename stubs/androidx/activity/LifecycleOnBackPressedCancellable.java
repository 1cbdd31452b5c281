// Stand-in for activity 1.8's OnBackPressedDispatcher.LifecycleOnBackPressedCancellable (bound to the
// served dispatcher in activity 1.3.1): keeps a callback in BackCallbackDispatcher while its
// lifecycle is started.
package androidx.activity;

import androidx.fragment.app.BackPressCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleOnBackPressedCancellable implements LifecycleEventObserver, Cancellable {
    public final BackCallbackDispatcher dispatcher;
    public final Lifecycle lifecycle;
    public final BackPressCallback callback;
    public Cancellable current;

    public LifecycleOnBackPressedCancellable(BackCallbackDispatcher dispatcher, Lifecycle lifecycle, BackPressCallback callback) {
        this.dispatcher = dispatcher;
        this.lifecycle = lifecycle;
        this.callback = callback;
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            current = dispatcher.addCancellableCallback(callback);
        } else if (event == Lifecycle.Event.ON_STOP) {
            if (current != null) {
                current.cancel();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            cancel();
        }
    }

    @Override
    public void cancel() {
        lifecycle.removeObserver(this);
        ((OnBackPressedCallback) callback).removeCancellable(this);
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
