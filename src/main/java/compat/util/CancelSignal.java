package compat.util;

/**
 * Provides the ability to cancel an operation in progress.
 */
public final class CancelSignal {
    public boolean cancelled;
    public CancelCallback callback;

    public boolean running;


    /**
     * Creates a CancelSignal object.
     */
    public CancelSignal() {
    }

    /**
     * Cancels the operation and signals the cancellation listener. If the operation has not yet
     * started, then it will be canceled as soon as it does.
     */
    public void cancel() {
        // Only the first call has any effect; later calls return at once.
        final CancelCallback cb;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            cancelled = true;

            // running stays true until onCancel returns, so setCallback waits rather than
            // replacing the callback during the call.
            running = true;
            // The callback is read under the lock but invoked outside it, so onCancel can call
            // back into this object.
            cb = callback;
        }

        if (cb != null) {
            try {
                cb.onCancel();
            } finally {
                synchronized (this) {
                    running = false;

                    notifyAll();
                }
            }

            return;
        }

        synchronized (this) {
            running = false;

            notifyAll();
        }

    }


    /**
     * Blocks while a cancel callback runs; interrupts are swallowed and the wait resumes. Setting
     * the same callback again does nothing. If already cancelled, the new callback runs at once on
     * the caller's thread.
     */
    public void setCallback(CancelCallback cb) {
        synchronized (this) { // Ensure 'callback' is visible to cancel()
            while (running) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }

            if (callback == cb) {
                return;
            }

            callback = cb;

            if (!cancelled) {
                return;
            }
        }

        if (cb != null) {
            cb.onCancel();
        }
    }
}
