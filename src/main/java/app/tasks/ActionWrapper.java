/*
 * A one-argument Kotlin function whose kind picks the branch and whose Boolean result says whether
 * the argument was handled; kinds without a branch return FALSE without touching target.
 */
package app.tasks;

import android.content.Context;

import app.files.PermissionDecision;

import com.mivelor.lib.feedback.service.MessagingService;

import base.BaseFragment;

import com.mivelor.pdf.ui.activity.FileListActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks by kind on a target. Kind 9: the Files tab's storage permission decision; once granted
 * the scan starts and the fragment (target) opens the file list. It returns whether it handled it.
 */
public final class ActionWrapper extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ActionWrapper(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object argument) {
        switch (kind) {
            case 9:
                // Any argument other than GRANT, null included, returns FALSE before anything
                // starts.
                if (argument != PermissionDecision.GRANT) {
                    return Boolean.FALSE;
                }
                // The launch's scan could not run without the permission, so it starts now.
                com.mivelor.pdf.ReaderApp.pdfScanner.startScan();
                ((BaseFragment) target).openActivity(null, FileListActivity.class);
                // TRUE is returned only after the scan has started and the list activity was
                // requested.
                return Boolean.TRUE;
            // Kind 2: the unread feedback replies after a push; target is the messaging service.
            case 2:
                // The argument is read as a Number, so any boxed numeric type works and null
                // throws.
                MessagingService.notifyReplies((Context) target, ((Number) argument).intValue());
                return Boolean.TRUE;
            // Kind 4: the go-to-page dialog's page index; target is the reader, which jumps there.
            case 4:
                ((com.mivelor.pdf.reader.ReaderActivity) target).pageView.setDisplayedViewIndex(((Number) argument).intValue());
                // The action is logged after the page index is set, and kind 4 always reports
                // TRUE.
                util.AppUtils.logAction(reader.ReaderAction.PAGE_INPUT);
                return Boolean.TRUE;
            default:
                return Boolean.FALSE;
        }
    }
}
