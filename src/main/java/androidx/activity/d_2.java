package androidx.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.customview.widget.ViewDragHelper;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;

import databinding.ReaderBinding;

import i.o3_2;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.adapter.ClearTextEndIconDelegate;

import app.pdf.worker.a1_2;
import app.pdf.worker.c1_2;
import app.pdf.worker.d1_2;
import app.pdf.worker.f0_2;
import app.pdf.worker.g1_2;
import app.pdf.worker.j0_2;

import o5.s5_2;

import app.token.g0_2;

import app.camera.e1_2;
import app.camera.ResultMonitor;
import app.camera.SurfaceRequestHolder;

import com.google.common.util.concurrent.ListenableFuture;

import app.reader.settings.RotationDialogView;

import views.ViewUtils;

/* Runnable whose work is selected by the task id given at construction. */
public final class d_2 implements Runnable {
    public final Object b;
    public final int a;

    /**
     * The task id picks the branch in run(). Any id without its own case runs the default branch,
     * which needs target to be a RotationDialogView.
     */
    public d_2(int taskId, Object target) {
        this.a = taskId;
        this.b = target;
    }

    @Override
    public final void run() {
        try {
            Object target = this.b;
            switch (this.a) {
                case 0:
                    ((ComponentActivity) target).invalidateOptionsMenu();
                    return;
                case 1: {
                    n_2 holder = (n_2) target;
                    // The pending runnable runs once and is then cleared. If it throws, it stays
                    // set.
                    Runnable pending = holder.b;
                    if (pending != null) {
                        pending.run();
                        holder.b = null;
                    }
                    return;
                }
                case 2:
                    q_2.a((q_2) target);
                    return;
                case 4:
                    ((androidx.camera.core.impl.CaptureCallback) target).onCaptureCancelled();
                    return;
                case 5: {
                    o.u_2 reopen = (o.u_2) target;
                    if (!reopen.b) {
                        t.f_2.p(null, ((o.v_2) reopen.d).e.d == o.t_2.REOPENING);
                        ((o.v_2) reopen.d).e.j();
                    }
                    return;
                }
                case 6: {
                    f0_2 sessionHolder = (f0_2) target;
                    // Both sets are copied under the lock and the callbacks run after it is
                    // released. The LinkedHashSet keeps order, and a session in both sets is
                    // notified only once.
                    LinkedHashSet set = new LinkedHashSet<>();
                    synchronized (((o3_2) sessionHolder.b).b) {
                        set.addAll(new LinkedHashSet<>((Set) ((o3_2) sessionHolder.b).e));
                        set.addAll(new LinkedHashSet<>((Set) ((o3_2) sessionHolder.b).c));
                    }
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        a1_2 session = (a1_2) iterator.next();
                        d1_2 sessionCallback = (d1_2) session;
                        sessionCallback.g(session);
                    }
                    return;
                }
                case 7:
                    g1_2.n((g1_2) target);
                    return;
                case 8:
                    // Under the lock the reader is marked closed and stops listening. It closes
                    // only when no image is out.
                    ((SafeCloseImageReaderProxy) target).safeClose();
                    return;
                case 9:
                    ((e1_2) target).getClass();
                    return;
                case 11:
                    ((ListenableFuture) ((SurfaceRequestHolder) target).surfaceFuture).cancel(true);
                    return;
                case 12: {
                    o.s_2 stateCallback = (o.s_2) target;
                    // j() runs only while the state is still PENDING_OPEN. A late post after the
                    // state has changed does nothing.
                    if (stateCallback.c.d == o.t_2.PENDING_OPEN) {
                        stateCallback.c.j();
                    }
                    return;
                }
                case 13: {
                    androidx.camera.view.PreviewImplementation owner = (androidx.camera.view.PreviewImplementation) target;
                    c1_2 listener = owner.onSurfaceNotInUseListener;
                    // The listener runs at most once because it is cleared after use.
                    if (listener != null) {
                        listener.a();
                        owner.onSurfaceNotInUseListener = null;
                    }
                    return;
                }
                case 15: {
                    h0_2 lifecycleOwner = (h0_2) target;
                    // ON_PAUSE is sent only when b is 0. ON_STOP also needs c, so STOP is never
                    // sent before PAUSE.
                    if (lifecycleOwner.b == 0) {
                        lifecycleOwner.c = true;
                        lifecycleOwner.f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleOwner.a == 0 && lifecycleOwner.c) {
                        lifecycleOwner.f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.d = true;
                    }
                    return;
                }
                case 16: {
                    l4.i_2 scheduler = (l4.i_2) target;
                    j0_2 task = new j0_2(13, scheduler);
                    ((m4.l_2) scheduler.d).q(task);
                    return;
                }
                case 18: {
                    w4.j_2 settler = (w4.j_2) target;
                    // c is cleared first. While dragHelper.f() is true the settle is retried with
                    // a(d). Otherwise the state is set to d only when h is 2.
                    settler.c = false;
                    ViewDragHelper dragHelper = ((SideSheetBehavior) settler.b).i;
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        settler.a(settler.d);
                    } else {
                        SideSheetBehavior behavior = (SideSheetBehavior) settler.b;
                        if (behavior.h == 2) {
                            behavior.z(settler.d);
                        }
                    }
                    return;
                }
                case 19:
                    ((ClearTextEndIconDelegate) target).setEndIconShown(true);
                    return;
                case 20: {
                    n6.l_2 delegate = (n6.l_2) target;
                    boolean popupShowing = delegate.h.isPopupShowing();
                    delegate.t(popupShowing);
                    // m records the popup state that was just applied.
                    delegate.m = popupShowing;
                    return;
                }
                case 21:
                    ((l8.e_2) target).a(false);
                    return;
                case 22: {
                    androidx.camera.view.SharedPreferencesQueue queue = (androidx.camera.view.SharedPreferencesQueue) target;
                    synchronized ((ArrayDeque) queue.internalQueue) {
                        SharedPreferences.Editor editor = ((SharedPreferences) queue.sharedPreferences).edit();
                        String key = (String) queue.queueName;
                        StringBuilder builder = new StringBuilder();
                        // Each entry is followed by itemSeparator, so the result ends with one. For
                        // example, entries "a" and "b" with "," give "a,b,". commit() writes
                        // synchronously while the deque lock is held.
                        for (String s : (ArrayDeque<String>) queue.internalQueue) {
                            builder.append(s);
                            builder.append((String) queue.itemSeparator);
                        }
                        editor.putString(key, builder.toString()).commit();
                    }
                    return;
                }
                case 23: {
                    g0_2 request = (g0_2) target;
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                    // Logs the timeout, then completes b with null.
                    request.b.trySetResult(null);
                    return;
                }
                case 24: {
                    com.google.firebase.storage.p_2 task = (com.google.firebase.storage.p_2) target;
                    try {
                        task.t();
                    } finally {
                        // p() runs even when t() throws.
                        task.p();
                    }
                    return;
                }
                case 25: {
                    ConversationActivity activity = (ConversationActivity) target;
                    boolean scrollable = activity.isRecyclerScrollable();
                    activity.layoutManager.setStackFromEnd(scrollable);
                    activity.scrollToBottom(false);
                    return;
                }
                case 26: {
                    ResultMonitor watcher = (ResultMonitor) target;
                    // Polls every millisecond while pending is true and reads the top activity of
                    // at most 10 running tasks. Any failure counts as no class. Polling stops and requested
                    // is set once the Play Core dialog wrapper is on top.
                    while (watcher.pending) {
                        Thread.sleep(1L);
                        String className;
                        try {
                            List<ActivityManager.RunningTaskInfo> runningTasks = watcher.activityManager
                                    .getRunningTasks(10);
                            ActivityManager.RunningTaskInfo info = (ActivityManager.RunningTaskInfo) CollectionsKt.firstOrNull(
                                    runningTasks);
                            if (info != null) {
                                ComponentName topActivity = info.topActivity;
                                if (topActivity != null) {
                                    className = topActivity.getClassName();
                                } else {
                                    className = null;
                                }
                            } else {
                                className = null;
                            }
                        } catch (Exception e) {
                            className = null;
                        }
                        if (className != null && s5_2.e(className,
                                "com.google.android.play.core.common.PlayCoreDialogWrapperActivity")) {
                            watcher.requested = true;
                            watcher.pending = false;
                        }
                    }
                    return;
                }
                case 27: {
                    ReaderActivity activity = (ReaderActivity) target;
                    ReaderBinding binding = activity.binding;
                    // A missing binding throws through s5_2.j0 instead of hiding nothing.
                    if (binding == null) {
                        s5_2.j0("binding");
                        throw null;
                    }
                    LinearLayout holder = binding.readerMessageHolder;
                    ViewUtils.hide(holder);
                    return;
                }
                case 28: {
                    RotationDialogView dialogView = (RotationDialogView) target;
                    View ripple = dialogView.guidanceRipple;
                    // Starts only when the ripple is not VISIBLE, so repeated runs don't restart
                    // the animation. Repeat mode 2 is REVERSE.
                    if (ripple.getVisibility() != 0) {
                        ViewUtils.show(ripple);
                        Animation animation = AnimationUtils.loadAnimation(dialogView.rootView.getContext(),
                                R.anim.ripple_indefinitely);
                        animation.setRepeatMode(2);
                        ripple.startAnimation(animation);
                    }
                    return;
                }
                default: {
                    RotationDialogView dialogView = (RotationDialogView) target;
                    View ripple = dialogView.guidanceRipple;
                    if (ripple.getVisibility() != 0) {
                        ViewUtils.show(ripple);
                        Animation animation = AnimationUtils.loadAnimation(dialogView.rootView.getContext(),
                                R.anim.ripple_indefinitely);
                        animation.setRepeatMode(2);
                        ripple.startAnimation(animation);
                    }
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, including checked exceptions such as
            // InterruptedException from Thread.sleep.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as from Thread.sleep) unchanged from run().
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
