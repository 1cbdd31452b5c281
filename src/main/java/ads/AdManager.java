/*
 * Initializes the advertising SDK once per process and runs callbacks when setup is done. init
 * locks the shared instance. On the first call it resets the state flags, initializes Audience
 * Network when AUDIENCE is in adTypes, and calls finishInit. finishInit marks the manager
 * initialized, runs the caller's callback, then runs and clears any queued callbacks. Later calls
 * skip setup but still get their callback right away.
 */
package ads;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import util.AppUtils;
import app.task.ActionTask;

public final class AdManager {

    public static final AdManager instance = new AdManager();

    public static boolean initialized;
    public static boolean initializing;
    public static final ArrayList adTypes = CollectionsKt.arrayListOf(new AdProvider[]{AdProvider.AUDIENCE});
    public static boolean autoLoad = true;
    public static boolean ready;
    public static boolean failed;
    public static long startTime;
    /**
     * Callbacks queued by init while initializing is true; finishInit runs them in insertion order
     * after the caller's callback, then empties the list.
     */
    public static final CopyOnWriteArrayList pendingCallbacks;
    public static final LinkedHashMap cache;

    public AdManager() {
    }

    public static void finishInit(Function0 onInitialized) {
        initialized = true;
        initializing = false;
        onInitialized.invoke();

        for (Function0 item : (CopyOnWriteArrayList<Function0>) pendingCallbacks) {
            item.invoke();
        }

        pendingCallbacks.clear();
    }

    // Flag 4 turns on auto loading; flag 0x20 replaces the callback with a no-op.
    public static void init(Context context, ActionTask task, int flags) {
        // Example: flags 0x24 enables auto loading and swaps the task for the no-op callback,
        // while flags 0 keeps the task and disables auto loading.
        Function0 onInitialized = task;
        boolean autoLoadEnabled = (flags & 4) != 0;
        if ((flags & 0x20) != 0) {
            onInitialized = NoOpCallback.noOp;
        }

        synchronized (instance) {
            if (initializing) {
                pendingCallbacks.add(onInitialized);
            } else {
                initializing = true;
                if (!initialized) {
                    ready = false;
                    // Only applied on the first call; once initialized, later flag values leave
                    // autoLoad unchanged.
                    autoLoad = autoLoadEnabled;
                    failed = false;
                    startTime = 0L;
                    AppUtils.log("initializing advertise manager, it may take a while.");
                    if (adTypes.contains(AdProvider.AUDIENCE)) {
                        AudienceNetworkAds.initialize(context);
                    }

                    AppUtils.log("advertise manager initialized");
                }

                finishInit(onInitialized);
            }
        }
    }

    static {
        pendingCallbacks = new CopyOnWriteArrayList();
        cache = new LinkedHashMap();
    }
}
