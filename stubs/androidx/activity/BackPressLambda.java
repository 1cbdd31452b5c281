// Stand-in for activity 1.8's back lambdas of OnBackPressedDispatcher (not in the served activity
// 1.3.1): kinds 0 and 2 are a back press, kind 1 a cancelled back gesture.
package androidx.activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressLambda implements Function0 {
    public final BackCallbackDispatcher dispatcher;
    public final int kind;

    public BackPressLambda(BackCallbackDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (this.kind == 1) {
            // A cancelled gesture only clears the mark here; androidx 1.8 also calls
            // handleOnBackCancelled on that callback.
            this.dispatcher.inProgressCallback = null;
        } else {
            this.dispatcher.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
