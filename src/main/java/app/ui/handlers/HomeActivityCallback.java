package app.ui.handlers;

import callbacks.ActivityCallback;

import com.mivelor.pdf.ui.activity.HomeActivity;

/**
 * Keeps a reference to the home activity for use as an ActivityCallback.
 */
public final class HomeActivityCallback implements ActivityCallback {
    public final HomeActivity activity;

    public HomeActivityCallback(HomeActivity activity) {
        this.activity = activity;
    }
}
