package compat.util;

import android.os.OutcomeReceiver;

import app.camera.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The flag lets only the first of onResult or onError reach the continuation; any later outcome is
 * ignored.
 */
public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final gb.e_2 continuation;


    public ContinuationOutcomeReceiver(yb.g_2 continuation) {
        super(false);
        this.continuation = continuation;
    }


    @Override
    public final void onError(Throwable error) {
        if (compareAndSet(false, true)) {
            continuation.k(Logger.failure(error));
        }
    }

    @Override
    public final void onResult(Object value) {
        if (compareAndSet(false, true)) {
            continuation.k(value);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
