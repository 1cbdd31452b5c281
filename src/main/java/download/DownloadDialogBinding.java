/*
 * Holds the download dialog's root, its two state layouts and its buttons as final fields, set
 * once by the constructor.
 */
package download;

import android.view.View;

/** The splash's download dialog: its running and failed states, and the failure's buttons. */
public final class DownloadDialogBinding {
    public final View root;
    public final View failureLayout;
    public final View ongoingLayout;
    public final View cancelError;
    public final View retry;

    /**
     * All five parameters are plain Views, so argument order alone decides which field gets which
     * view.
     */
    public DownloadDialogBinding(View root, View failureLayout, View ongoingLayout, View cancelError, View retry) {
        this.root = root;
        this.failureLayout = failureLayout;
        this.ongoingLayout = ongoingLayout;
        this.cancelError = cancelError;
        this.retry = retry;
    }
}
