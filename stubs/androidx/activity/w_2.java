// Stand-in for activity 1.8's OnBackPressedDispatcher.Api33Impl (not in the served activity 1.3.1):
// the platform back callback of API 33 and its registration.
package androidx.activity;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import kotlin.jvm.functions.Function0;

public final class w_2 {
    public static final w_2 a = new w_2();

    public final OnBackInvokedCallback a(Function0 onBackInvoked) {
        return () -> onBackInvoked.invoke();
    }

    public final void b(OnBackInvokedDispatcher dispatcher, int priority, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(priority, callback);
    }

    public final void c(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.unregisterOnBackInvokedCallback(callback);
    }
}
