// Stand-in for activity 1.8's back lambdas of OnBackPressedDispatcher (not in the served activity
// 1.3.1): kinds 0 and 2 are a back press, kind 1 a cancelled back gesture.
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class u_2 implements Function0 {
    public final b0_2 a;
    public final int b;

    public u_2(b0_2 dispatcher, int kind) {
        this.a = dispatcher;
        this.b = kind;
    }

    @Override
    public Object invoke() {
        if (this.b == 1) {
            this.a.c = null;
        } else {
            this.a.c();
        }
        return Unit.INSTANCE;
    }
}
