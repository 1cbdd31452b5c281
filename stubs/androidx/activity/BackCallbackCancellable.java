// Stand-in for activity 1.8's OnBackPressedDispatcher.OnBackPressedCancellable (private in the served
// activity 1.3.1): removes one callback from the dispatcher BackCallbackDispatcher.
package androidx.activity;

import androidx.fragment.app.BackPressCallback;

public final class BackCallbackCancellable implements Cancellable {
    public final BackCallbackDispatcher dispatcher;
    public final BackPressCallback callback;

    public BackCallbackCancellable(BackCallbackDispatcher dispatcher, BackPressCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void cancel() {
        this.dispatcher.onBackPressedCallbacks.remove(this.callback);
        // Unlike the cancellable of activity 1.8, a callback still in progress is only cleared
        // here; handleOnBackCancelled() is never called on it.
        if (this.dispatcher.inProgressCallback == this.callback) {
            this.dispatcher.inProgressCallback = null;
        }
        ((OnBackPressedCallback) this.callback).removeCancellable(this);
        if (this.callback.enabledChangedCallback != null) {
            this.callback.enabledChangedCallback.invoke();
        }
        this.callback.enabledChangedCallback = null;
    }
}
