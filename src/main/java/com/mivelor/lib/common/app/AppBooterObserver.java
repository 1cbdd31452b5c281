/*
 * A lifecycle observer that measures how long the app was out of the foreground, using a stop time
 * written in onStop and read in the next onStart. onStart posts an AppEvent on the default bus
 * when three things hold: the gap is over the timer's timeoutMillis, the timer's inBackground flag
 * is set, and a timeout action is present. When a timeout action exists, the observer also sets
 * the shared AppHolder's foreground flag on start and clears it on stop.
 */
package com.mivelor.lib.common.app;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import core.AppHolder;

import app.base.BackgroundTimer;

import app.common.TimeoutAction;

import com.mivelor.pdf.ReaderApp;

import app.ui.AppEvent;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * Tracks whether the app left the foreground and posts an AppEvent when it returns after more than
 * timeoutMillis away. The last stop time is kept in storage under one fixed key.
 */
public final class AppBooterObserver implements DefaultLifecycleObserver {
    public final BackgroundTimer timer;

    public AppBooterObserver(BackgroundTimer backgroundTimer) {
        this.timer = backgroundTimer;
    }

    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        this.timer.inBackground = false;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        BackgroundTimer timer = this.timer;
        TimeoutAction timeoutCallback = timer.onTimeout;
        // AppHolder's foreground flag is touched only while a timeout action is attached; without
        // one, it keeps whatever value it had.
        if (timeoutCallback != null) {
            timeoutCallback.app.getClass();
            AppHolder appHolder = ReaderApp.appConfig;
            AppHolder.current().foreground = true;
        }
        // A stored value of 0 means no stop was ever recorded, so there is nothing to measure. The
        // timer is armed for the next start.
        if (AppUtils.getLong("lib_common_booter_last_foreground_time") == 0L) {
            timer.inBackground = true;
            return;
        }
        // Post an event when the app comes back after being away longer than the timeout
        if (Math.abs(System.currentTimeMillis() - AppUtils.getLong("lib_common_booter_last_foreground_time")) > timer.timeoutMillis && timer.inBackground && timer.onTimeout != null) {
            // Reached only when the gap exceeds timeoutMillis. The gap is taken as an absolute
            // value, so a clock moved backwards also counts by the size of the jump. The
            // comparison is strict, so a gap exactly equal to timeoutMillis posts nothing.
            EventBus.getDefault().post(new AppEvent());
        }
        // This is set after the check so the next start is measured. Only onCreate clears it, which
        // suppresses the event on that start.
        timer.inBackground = true;
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        TimeoutAction timeoutCallback = this.timer.onTimeout;

        // The same condition as in onStart, so the flag is cleared on stop only when it could have
        // been set on start.
        if (timeoutCallback != null) {
            timeoutCallback.app.getClass();
            AppHolder appHolder = ReaderApp.appConfig;
            AppHolder.current().foreground = false;
        }
        // The stop time is written here and read back in onStart. Example: with a timeout of
        // 30000, a stop at 1000000 and a start at 1040000 differ by 40000, which fires the event.
        AppUtils.putLong("lib_common_booter_last_foreground_time", System.currentTimeMillis());
    }
}
