/*
 * Holds a background timeout of three hours, a background flag and a timeout action. On
 * construction it registers an AppBooterObserver, built from itself, on the process lifecycle.
 */
package app.base;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.common.TimeoutAction;

import com.mivelor.lib.common.app.AppBooterObserver;

public final class BackgroundTimer {

    // Three hours.
    public long timeoutMillis = 10800000L;
    public boolean inBackground;
    public TimeoutAction onTimeout;

    public BackgroundTimer() {
        AppBooterObserver observer = new AppBooterObserver(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

    }
}
