/*
 * Pairs a callback with a result kind so that whoever runs this object delivers that fixed result
 * later.
 */
package dispatch;

import kotlin.jvm.functions.Function1;

/**
 * Hands a background result to a callback on the main thread: kinds 1 and 2 a missing bitmap
 * (null), 3 a saved file (true), 4 a failed save (false).
 */
public final class CallbackInvoker implements Runnable {
    public final int kind;
    public final Function1 callback;

    public CallbackInvoker(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Only 3 and 4 carry a value; kinds 1, 2 and any other number fall to default and pass
        // null.
        switch (kind) {
            case 3:
                callback.invoke(Boolean.TRUE);
                return;
            case 4:
                callback.invoke(Boolean.FALSE);
                return;
            default:
                callback.invoke(null);
                return;
        }
    }
}
