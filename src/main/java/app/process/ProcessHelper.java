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

/**
 * Lists the processes that run under this app's uid and finds the caller among them.
 */
public abstract class ProcessHelper {
    public static final Preferences.Key key;
    static {
        key = PreferencesKeys.stringKey("session_id");
    }
    /**
     * Returns one ProcessInfo per running process with this app's uid. The flag marks the process
     * whose name equals the application's main process name. With no ActivityManager or a null
     * process list, the result is empty.
     */
    public static ArrayList listAppProcesses(Context context) {
        ActivityManager activityManager;
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager2 = null;
        if (systemService instanceof ActivityManager) {
            activityManager = (ActivityManager) systemService;
        } else {
            activityManager = null;
        }
        if (activityManager != null) {
            activityManager2 = activityManager;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager2 == null ? null : activityManager2.getRunningAppProcesses();
        // getRunningAppProcesses may return null, so fall back to an empty list and let the loop below
        // still run.
        if (processes == null) {
            processes = CollectionsKt.emptyList();
        }
        List<ActivityManager.RunningAppProcessInfo> uProcesses = CollectionsKt.filterNotNull(processes);
        ArrayList arrayList = new ArrayList();
        for (Object obj : uProcesses) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) obj;
            // Keep only processes with this app's uid.
            if (runningAppProcessInfo.uid == uid) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator<ActivityManager.RunningAppProcessInfo> it = arrayList.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo processInfo = it.next();
            String str = processInfo.processName;
            Intrinsics.checkNotNullExpressionValue(str, "runningAppProcessInfo.processName");
            arrayList2.add(new ProcessInfo(processInfo.pid, processInfo.importance, str, Intrinsics.areEqual(processInfo.processName, processName)));
        }
        return arrayList2;
    }
    /**
     * Looks the caller's pid up in listAppProcesses. When it is absent, the returned entry has
     * importance 0 and the main-process flag false.
     */
    public static ProcessInfo currentProcess(Context context) {
        Object obj;
        int myPid = android.os.Process.myPid();
        ArrayList<ProcessInfo> processes = listAppProcesses(context);
        Iterator it = processes.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((ProcessInfo) obj).pid == myPid) break;
        }
        ProcessInfo currentProcess = (ProcessInfo) obj;
        if (currentProcess != null) {
            return currentProcess;
        }
        // The current pid was not listed, so build an entry from the process name alone
        String name;
        // myProcessName exists only from API 33. Below that, try Application.getProcessName (from
        // API 28), then ProcessUtils, and finally use "".
        if (Build.VERSION.SDK_INT >= 33) {
            name = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(name, "myProcessName()");
        } else {
            name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
            if (name == null) {
                name = ProcessUtils.getMyProcessName();
                if (name == null) {
                    name = "";
                }
            }
        }
        return new ProcessInfo(myPid, 0, name, false);
    }
}
