package app.base;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.common.TimeoutAction;

import com.mivelor.lib.common.app.AppBooter$observer$1;

public final class BackgroundTimer {

    // Three hours.
    public long timeoutMillis = 10800000L;
    public boolean inBackground;
    public TimeoutAction onTimeout;

    /**
     * Every new timer passes its own observer, bound to this instance, so constructing several
     * yields several observers.
     */
    public BackgroundTimer() {
        AppBooter$observer$1 observer = new AppBooter$observer$1(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

    }
}
