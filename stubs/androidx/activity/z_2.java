// Stand-in for activity 1.8's OnBackPressedDispatcher.OnBackPressedCancellable (private in the served
// activity 1.3.1): removes one callback from the dispatcher b0_2.
package androidx.activity;

import androidx.fragment.app.BackPressCallback;

public final class z_2 implements Cancellable {
    public final b0_2 a;
    public final BackPressCallback b;

    public z_2(b0_2 dispatcher, BackPressCallback callback) {
        this.a = dispatcher;
        this.b = callback;
    }

    @Override
    public void cancel() {
        this.a.b.remove(this.b);
        if (this.a.c == this.b) {
            this.a.c = null;
        }
        ((OnBackPressedCallback) this.b).removeCancellable(this);
        if (this.b.enabledChangedCallback != null) {
            this.b.enabledChangedCallback.invoke();
        }
        this.b.enabledChangedCallback = null;
    }
}
