/*
 * Packs many small posted jobs into one Runnable. The constructor fixes a task id and a target,
 * and run() switches on the id, casts the target to the type that branch needs and performs one
 * short step on it. The steps include rebuilding a menu, sending lifecycle events, notifying
 * closed capture sessions, saving a queue to SharedPreferences and showing a ripple. Branches
 * share no state and touch only their target. Anything thrown is rethrown as is through
 * sneakyThrow, so a checked exception from Thread.sleep leaves run() without being wrapped.
 */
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
import androidx.lifecycle.ProcessLifecycleState;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.mivelor.lib.feedback.ui.ConversationActivity;
import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;

import databinding.ReaderBinding;

import i.CaptureSessionRepository;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import app.adapter.ClearTextEndIconDelegate;

import app.pdf.worker.SynchronizedCaptureSession;
import app.pdf.worker.OnSurfaceNotInUseListener;
import app.pdf.worker.SynchronizedCaptureSessionBase;
import app.pdf.worker.CaptureSessionStateCallback;
import app.pdf.worker.SynchronizedCaptureSessionImpl;
import app.pdf.worker.SchedulerStepTask;

import kotlin.jvm.internal.Intrinsics;

import app.token.BindRequest;

import app.camera.e1_2;
import app.camera.ResultMonitor;
import app.camera.SurfaceRequestHolder;

import com.google.common.util.concurrent.ListenableFuture;

import app.reader.settings.RotationDialogView;

import views.ViewUtils;

/* Runnable whose work is selected by the task id given at construction. */
public final class MultiTaskRunnable implements Runnable {
    public final Object target;
    /**
     * Fixed at construction, so one instance always runs the same branch each time it is run.
     */
    public final int taskId;

    /**
     * The task id picks the branch in run(). Any id without its own case runs the default branch,
     * which needs target to be a RotationDialogView.
     */
    public MultiTaskRunnable(int taskId, Object target) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Each branch casts target to its own type, so an id paired with the wrong target fails with
     * ClassCastException, which the outer catch rethrows unchanged.
     */
    @Override
    public final void run() {
        try {
            Object target = this.target;
            switch (this.taskId) {
                case 0:
                    ((ComponentActivity) target).invalidateOptionsMenu();
                    return;
                case 1: {
                    FullyDrawnFrameRunnable holder = (FullyDrawnFrameRunnable) target;
                    // The pending runnable runs once and is then cleared. If it throws, it stays
                    // set.
                    Runnable pending = holder.pending;
                    if (pending != null) {
                        pending.run();
                        holder.pending = null;
                    }
                    return;
                }
                case 2:
                    FullyDrawnReportGuard.report((FullyDrawnReportGuard) target);
                    return;
                case 4:
                    ((androidx.camera.core.impl.CaptureCallback) target).onCaptureCancelled();
                    return;
                case 5: {
                    o.ScheduledReopen reopen = (o.ScheduledReopen) target;
                    // A cancelled reopen does nothing; otherwise checkState runs first, so
                    // tryOpenCameraDevice is reached only after that check returns.
                    if (!reopen.cancelled) {
                        checks.Checks.checkState(null, ((o.StateCallback) reopen.stateCallback).camera.state == o.InternalState.REOPENING);
                        ((o.StateCallback) reopen.stateCallback).camera.tryOpenCameraDevice();
                    }
                    return;
                }
                case 6: {
                    CaptureSessionStateCallback sessionHolder = (CaptureSessionStateCallback) target;
                    // Both sets are copied under the lock and the callbacks run after it is
                    // released. The LinkedHashSet keeps order, and a session in both sets is
                    // notified only once.
                    LinkedHashSet set = new LinkedHashSet<>();
                    synchronized (((CaptureSessionRepository) sessionHolder.repository).lock) {
                        set.addAll(new LinkedHashSet<>((Set) ((CaptureSessionRepository) sessionHolder.repository).creatingCaptureSessions));
                        set.addAll(new LinkedHashSet<>((Set) ((CaptureSessionRepository) sessionHolder.repository).captureSessions));
                    }
                    Iterator iterator = set.iterator();
                    while (iterator.hasNext()) {
                        SynchronizedCaptureSession session = (SynchronizedCaptureSession) iterator.next();
                        SynchronizedCaptureSessionBase sessionCallback = (SynchronizedCaptureSessionBase) session;
                        // Each session is passed to its own onClosed, and every entry must be a
                        // SynchronizedCaptureSessionBase or the cast throws.
                        sessionCallback.onClosed(session);
                    }
                    return;
                }
                case 7:
                    SynchronizedCaptureSessionImpl.closeWhenAllowed((SynchronizedCaptureSessionImpl) target);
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
                    o.CameraAvailability stateCallback = (o.CameraAvailability) target;
                    // tryOpenCameraDevice() runs only while the state is still PENDING_OPEN. A late
                    // post after the state has changed does nothing.
                    if (stateCallback.camera.state == o.InternalState.PENDING_OPEN) {
                        stateCallback.camera.tryOpenCameraDevice();
                    }
                    return;
                }
                case 13: {
                    androidx.camera.view.PreviewImplementation owner = (androidx.camera.view.PreviewImplementation) target;
                    OnSurfaceNotInUseListener listener = owner.onSurfaceNotInUseListener;
                    // The listener runs at most once because it is cleared after use.
                    if (listener != null) {
                        listener.onSurfaceNotInUse();
                        // Cleared only after onSurfaceNotInUse returns, so a listener that throws
                        // stays set.
                        owner.onSurfaceNotInUseListener = null;
                    }
                    return;
                }
                case 15: {
                    ProcessLifecycleState lifecycleOwner = (ProcessLifecycleState) target;
                    // ON_PAUSE is sent only when resumedCounter is 0. ON_STOP also needs pauseSent,
                    // so STOP is never sent before PAUSE.
                    if (lifecycleOwner.resumedCounter == 0) {
                        lifecycleOwner.pauseSent = true;
                        lifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                    }
                    if (lifecycleOwner.startedCounter == 0 && lifecycleOwner.pauseSent) {
                        lifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                        lifecycleOwner.stopSent = true;
                    }
                    return;
                }
                case 16: {
                    l4.ProcessingScheduler scheduler = (l4.ProcessingScheduler) target;
                    // Nothing is processed here; a new SchedulerStepTask built on the scheduler is
                    // handed to the scheduler's taskExecutor.
                    SchedulerStepTask task = new SchedulerStepTask(13, scheduler);
                    ((m4.SerialTaskExecutor) scheduler.taskExecutor).execute(task);
                    return;
                }
                case 18: {
                    w4.StateSettlingTracker settler = (w4.StateSettlingTracker) target;
                    // settlePosted is cleared first. While dragHelper.continueSettling(true) is
                    // true the settle is retried with continueSettlingToState(targetState).
                    // Otherwise the state is set to targetState only when it is 2 (settling).
                    settler.settlePosted = false;
                    ViewDragHelper dragHelper = ((SideSheetBehavior) settler.behavior).viewDragHelper;
                    // A null drag helper ends the settle the same way as continueSettling
                    // returning false.
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        settler.continueSettlingToState(settler.targetState);
                    } else {
                        SideSheetBehavior behavior = (SideSheetBehavior) settler.behavior;
                        if (behavior.state == 2) {
                            behavior.setStateInternal(settler.targetState);
                        }
                    }
                    return;
                }
                case 19:
                    ((ClearTextEndIconDelegate) target).setEndIconShown(true);
                    return;
                case 20: {
                    n6.DropdownMenuEndIconDelegate delegate = (n6.DropdownMenuEndIconDelegate) target;
                    // Reads the popup state at the time the runnable runs, not when it was posted.
                    boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                    delegate.setEndIconChecked(popupShowing);
                    // endIconChecked records the popup state that was just applied.
                    delegate.endIconChecked = popupShowing;
                    return;
                }
                case 21:
                    ((l8.e_2) target).a(false);
                    return;
                case 22: {
                    androidx.camera.view.SharedPreferencesQueue queue = (androidx.camera.view.SharedPreferencesQueue) target;
                    // The join happens inside the deque's monitor, so code locking the same deque
                    // cannot change it mid-iteration.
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
                        // The whole queue is rewritten under queueName on each run, replacing the
                        // value stored before.
                        editor.putString(key, builder.toString()).commit();
                    }
                    return;
                }
                case 23: {
                    BindRequest request = (BindRequest) target;
                    Log.w("FirebaseMessaging",
                            "Service took too long to process intent: " + request.intent.getAction() + " finishing.");
                    // Logs the timeout, then completes result with null.
                    request.result.trySetResult(null);
                    return;
                }
                case 24: {
                    com.google.firebase.storage.StorageTaskStep task = (com.google.firebase.storage.StorageTaskStep) target;
                    try {
                        task.transfer();
                    } finally {
                        // complete() runs even when transfer() throws.
                        task.complete();
                    }
                    return;
                }
                case 25: {
                    ConversationActivity activity = (ConversationActivity) target;
                    // A list that can scroll is stacked from the end so it fills from the bottom,
                    // and one that fits is laid out from the top.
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
                        // The sleep comes first, so even the first check waits a millisecond, and
                        // this thread stays blocked until pending turns false.
                        Thread.sleep(1L);
                        String className;
                        // The try covers only the task lookup, so an InterruptedException from
                        // sleep is not caught here and leaves through the outer catch.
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
                        if (className != null && Intrinsics.areEqual(className,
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
                    // A missing binding throws through Intrinsics.throwUninitializedPropertyAccessException instead of hiding nothing.
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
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
                        // The animation is loaded from resources again each time the ripple
                        // starts.
                        Animation animation = AnimationUtils.loadAnimation(dialogView.rootView.getContext(),
                                R.anim.ripple_indefinitely);
                        animation.setRepeatMode(2);
                        ripple.startAnimation(animation);
                    }
                    return;
                }
                // Ids 3, 10, 14 and 17, and any id below 0 or above 28, land here and start the
                // ripple exactly as case 28 does.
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
        // The cast to T is unchecked and erased at run time, so the throwable leaves as itself
        // without any wrapping.
        throw (T) thrown;
    }
}
