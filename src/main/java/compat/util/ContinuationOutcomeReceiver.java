/*
 * Turns an Android OutcomeReceiver callback into the resumption of a coroutine continuation. The
 * inherited AtomicBoolean starts false and marks that an outcome has arrived, and toString reports
 * it.
 */
package compat.util;

import android.os.OutcomeReceiver;

import app.camera.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final Continuation continuation;


    public ContinuationOutcomeReceiver(CancellableContinuation continuation) {
        super(false);
        this.continuation = continuation;
    }


    @Override
    public final void onError(Throwable error) {
        // Only the first of onError or onResult wins this compareAndSet, so the continuation is
        // resumed at most once and any later outcome is dropped.
        if (compareAndSet(false, true)) {
            continuation.resumeWith(Logger.failure(error));
        }
    }

    @Override
    public final void onResult(Object value) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(value);
        }
    }

    @Override
    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ")";
    }
}
