/*
 * Describes the processes running under this app's Linux uid. listAppProcesses asks
 * ActivityManager for the running processes and keeps only those with the app's uid. It maps each
 * one to a ProcessInfo holding pid, importance, name and whether that name equals the
 * application's default process name. currentProcess searches that list for the calling pid. When
 * the pid is absent, it builds an entry from the best process name the API level offers. The class
 * also holds a DataStore string key named session_id.
 */
package app.process;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.google.android.gms.common.util.ProcessUtils;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public abstract class ProcessHelper {
    public static final Preferences.Key key;
    static {
        key = PreferencesKeys.stringKey("session_id");
    }
    /**
     * Returns one ProcessInfo per running process with this app's uid, in ActivityManager's order.
     * A missing ActivityManager or a null process list gives an empty list rather than an
     * exception.
     */
    public static ArrayList listAppProcesses(Context context) {
        ActivityManager activityManager;
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService(Context.ACTIVITY_SERVICE);
        // getSystemService may return null or an object of another type, and this test turns both
        // into a null manager.
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager == null ? null : activityManager.getRunningAppProcesses();
        // getRunningAppProcesses may return null, so fall back to an empty list and let the loop below
        // still run.
        if (processes == null) {
            processes = CollectionsKt.emptyList();
        }
        // Null entries are dropped so that the uid and name reads below need no checks.
        List<ActivityManager.RunningAppProcessInfo> nonNullProcesses = CollectionsKt.filterNotNull(processes);
        ArrayList sameUidProcesses = new ArrayList();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : nonNullProcesses) {
            if (runningAppProcessInfo.uid == uid) {
                sameUidProcesses.add(runningAppProcessInfo);
            }
        }
        // collectionSizeOrDefault returns the filtered list's size, so the result is presized to
        // exactly the entries it will hold.
        ArrayList processInfos = new ArrayList(CollectionsKt.collectionSizeOrDefault(sameUidProcesses, 10));
        Iterator<ActivityManager.RunningAppProcessInfo> it = sameUidProcesses.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = it.next();
            String name = processInfo.processName;
            Intrinsics.checkNotNullExpressionValue(name, "runningAppProcessInfo.processName");
            // The last argument is true only when this entry's name equals the application's
            // processName. For example, it is true for the main process but false for a name with
            // a ":suffix".
            processInfos.add(new ProcessInfo(processInfo.pid, processInfo.importance, name, Intrinsics.areEqual(processInfo.processName, processName)));
        }
        return processInfos;
    }
    /**
     * Returns the first listed ProcessInfo whose pid equals Process.myPid(). If no entry matches,
     * it builds one from the process name alone.
     */
    public static ProcessInfo currentProcess(Context context) {
        Object found;
        int myPid = android.os.Process.myPid();
        ArrayList<ProcessInfo> processes = listAppProcesses(context);
        Iterator it = processes.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (((ProcessInfo) found).pid == myPid) break;
        }
        ProcessInfo currentProcess = (ProcessInfo) found;
        if (currentProcess != null) {
            return currentProcess;
        }
        // The current pid was not listed, so build an entry from the process name alone
        String name;
        // myProcessName exists only from API 33. Below that, try Application.getProcessName (from
        // API 28), then ProcessUtils, and finally use "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            name = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(name, "myProcessName()");
        } else {
            name = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Application.getProcessName() : null;
            if (name == null) {
                name = ProcessUtils.getMyProcessName();
                if (name == null) {
                    name = "";
                }
            }
        }
        // The fallback entry always uses importance 0 and false for the name match, even when the
        // name found equals the main process name.
        return new ProcessInfo(myPid, 0, name, false);
    }
}
