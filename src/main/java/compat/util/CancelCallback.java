package compat.util;

/**
 * An interface for listening to cancellation events from a {@link CancelSignal}.
 */
public interface CancelCallback {

    /*
     * Called when the operation has been canceled.
     */
    void onCancel();
}
