// Stand-in for activity 1.8's gesture lambdas of OnBackPressedDispatcher (not in the served activity
// 1.3.1): kind 0 starts a back gesture, kind 1 is its progress. The served callbacks take no gesture
// events, so a start only marks the callback that the gesture goes to.
package androidx.activity;

import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BackGestureLambda implements Function1 {
    public final BackCallbackDispatcher dispatcher;
    public final int kind;

    public BackGestureLambda(BackCallbackDispatcher dispatcher, int kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object backEvent) {
        // Only kind 0 does anything here; a kind 1 progress event returns untouched, whereas
        // androidx's dispatcher passes progress to the callback in progress through
        // handleOnBackProgressed.
        if (this.kind == 0) {
            ListIterator iterator = this.dispatcher.onBackPressedCallbacks.listIterator(this.dispatcher.onBackPressedCallbacks.size());
            while (iterator.hasPrevious()) {
                OnBackPressedCallback callback = (OnBackPressedCallback) iterator.previous();
                if (callback.isEnabled()) {
                    this.dispatcher.inProgressCallback = callback;
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
