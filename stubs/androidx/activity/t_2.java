// Stand-in for activity 1.8's gesture lambdas of OnBackPressedDispatcher (not in the served activity
// 1.3.1): kind 0 starts a back gesture, kind 1 is its progress. The served callbacks take no gesture
// events, so a start only marks the callback that the gesture goes to.
package androidx.activity;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class t_2 implements Function1 {
    public final b0_2 a;
    public final int b;

    public t_2(b0_2 dispatcher, int kind) {
        this.a = dispatcher;
        this.b = kind;
    }

    @Override
    public Object invoke(Object backEvent) {
        if (this.b == 0) {
            ListIterator iterator = this.a.b.listIterator(this.a.b.size());
            while (iterator.hasPrevious()) {
                OnBackPressedCallback callback = (OnBackPressedCallback) iterator.previous();
                if (callback.isEnabled()) {
                    this.a.c = callback;
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
