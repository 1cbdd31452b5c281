/*
 * Reports the outcome of a Play services Task to the rating result listener. Both the failure and
 * the completion callbacks first clear the monitor's pending flag, then send a UsageEvent to the
 * owner's listener if one is set. A failure always reports IAR_ERROR. A completion reports
 * IAR_ERROR if the task was not successful. Otherwise it reports IAR_SUCCEED when the monitor's
 * requested flag is set, after persisting the completed and rated flags, and IAR_SKIP when it is
 * not.
 */
package app.rating;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ResultMonitor;

import app.ui.handlers.HomeActionHandler;


public final class IarResultCallback implements OnCompleteListener, OnFailureListener {
    /**
     * Selects a branch in onFailure, but both branches do identical work, so the value does not
     * change the result.
     */
    public final int kind;
    public final ResultMonitor monitor;
    public final IarListenerHolder owner;

    public IarResultCallback(ResultMonitor resultmonitor, final IarListenerHolder outerThis, final int kind) {
        this.kind = kind;
        this.monitor = resultmonitor;
        this.owner = outerThis;
    }


    @Override
    public void onFailure( final Exception e) {
        final int kind = this.kind;
        IarListenerHolder outerThis = owner;
        ResultMonitor resultmonitor = monitor;
        if (kind == 0) {
            Intrinsics.checkNotNullParameter(resultmonitor, "$monitor");
            Intrinsics.checkNotNullParameter(outerThis, "this$0");
            // Cleared before the listener runs, so any handler that checks the monitor sees it as
            // no longer pending.
            resultmonitor.pending = false;
            HomeActionHandler listener = outerThis.resultListener;
            if (listener != null) {
                listener.handleAction(UsageEvent.IAR_ERROR);
            }
        } else {
            Intrinsics.checkNotNullParameter(resultmonitor, "$monitor");
            Intrinsics.checkNotNullParameter(outerThis, "this$0");
            resultmonitor.pending = false;
            HomeActionHandler listener2 = outerThis.resultListener;
            if (listener2 != null) {
                listener2.handleAction(UsageEvent.IAR_ERROR);
            }
        }
    }

    @Override
    public void onComplete( final Task result) {
        ResultMonitor resultmonitor = this.monitor;
        Intrinsics.checkNotNullParameter(resultmonitor, "$monitor");
        IarListenerHolder outerThis = this.owner;
        Intrinsics.checkNotNullParameter(outerThis, "this$0");
        Intrinsics.checkNotNullParameter(result, "it");
        resultmonitor.pending = false;
        final UsageEvent usageEvent;
        if (!result.isSuccessful()) {
            usageEvent = UsageEvent.IAR_ERROR;
        } else  {
            // Only this path writes the two preference flags. A successful task with requested
            // unset leaves them untouched and counts as a skip.
            if(resultmonitor.requested) {
                AppUtils.putBoolean("lib_rating_completed", true);
                AppUtils.putBoolean("lib_is_iar_rated", true);
                usageEvent = UsageEvent.IAR_SUCCEED;
            } else {
                usageEvent = UsageEvent.IAR_SKIP;
            }
        }
        // Read at callback time from the holder's copy; when it is null, the outcome is dropped,
        // but the flags above are still saved.
        final HomeActionHandler listener = outerThis.resultListener;
        if (listener != null) {
            listener.handleAction(usageEvent);
        }
    }
}
