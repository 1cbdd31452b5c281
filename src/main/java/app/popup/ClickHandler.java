/*
 * Zero-argument callback with four untyped slots whose meaning depends on kind: kind 0 inserts
 * dividers between popup rows, kind 1 hands edit-text input to ImeHelper, kind 2 submits a
 * feedback choice, and any other kind renames a PDF file. invoke runs execute and returns Unit.
 * execute casts each slot to the type its branch expects, so the constructor arguments must match
 * the kind passed.
 */
package app.popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;

import reader.ReaderAction;
import analytics.Analytics;
import analytics.AnalyticsEvent;
import core.AppHolder;
import app.binding.FolderCounts;
import app.crash.CrashlyticsWrapper;
import data.DatabaseManager;
import events.FileRenamedEvent;
import kotlin.io.FilesKt;
import app.ime.ImeHelper;
import app.tasks.ActionWrapper;
import kotlin.text.StringsKt;
import app.ui.ScreenUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlin.jvm.functions.Function1;

import views.ViewUtils;

import app.feedback.dialog.FeedbackAction;
import app.feedback.dialog.FeedbackEventLogger;
import app.feedback.dialog.IssuePicker;
import app.feedback.dialog.IssueType;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class ClickHandler extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Selects the branch in execute, which decides how target, context, holder and owner are cast.
     */
    public final int kind;
    public final Object target;
    public final Object context;
    public final Object holder;
    public final Object owner;

    public ClickHandler(Object target, Object context, Object holder, Object owner, int kind) {
        // Passes arity 0 to the Kotlin lambda base class.
        super(0);
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                execute();
                return unit;
            case 1:
                execute();
                return unit;
            case 2:
                execute();
                return unit;
            default:
                execute();
                return unit;
        }
    }

    public final void execute() {
        switch (this.kind) {
            case 0:
                int itemCount = ((Ref.IntRef) this.target).element;
                // Adds one divider between each pair of adjacent rows, so zero or one item adds
                // none. Index 2i-1 allows for the dividers already inserted: with rows [A,B,C],
                // i=1 inserts at 1 giving [A,d,B,C], and i=2 inserts at 3 giving [A,d,B,d,C].
                for (int i = 1; i < itemCount; i++) {
                    Context context = (Context) this.context;
                    View view = new View(context);
                    ViewUtils.setBackgroundColorRes(view, R.color.divider_color);
                    ((FolderCounts) this.holder).holder.addView(view, (i * 2) - 1);
                    PopupMenu popupMenu = (PopupMenu) this.owner;
                    // The divider is as wide as the widest measured menu less the margin on both
                    // sides, and its height is 0.7 dp converted to pixels.
                    ViewUtils.setSize(view, popupMenu.maxWidth - (popupMenu.margin * 2), ScreenUtils.dpToPx(context, 0.7F));
                    ViewUtils.setMargins(view, popupMenu.margin, 0, popupMenu.margin, 10);
                }
                return;
            case 1:
                ImeHelper.submitInput((Function1) this.target, (ImeDetectiveEditText) this.context, (InputMethodManager) this.holder, (Dialog) this.owner);
                return;
            case 2:
                IssueType selectIssueType = ((IssuePicker) this.target).selectedIssue;
                // With no issue chosen, a toast is shown and the dialog stays open.
                if (selectIssueType == null) {
                    ReaderApp.toastPresenter.showMessage((Activity) this.context, R.string.toast_feedback_dialog_must_choose, true);
                    return;
                } else {
                    FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                    // Logs a submit event and then one wrapping the chosen issue. It then
                    // dismisses the dialog and passes SUBMIT with the issue to the callback held
                    // in owner.
                    Analytics.logEvent(AnalyticsEvent.SYS_TEST, FeedbackEventLogger.SUBMIT);
                    Analytics.logEvent(AnalyticsEvent.SYS_TEST, new ActionWrapper(8, selectIssueType));
                    ((AlertDialog) this.holder).dismiss();
                    ((Function2) this.owner).invoke(FeedbackAction.SUBMIT, selectIssueType);
                    return;
                }
            default:
                Editable text = ((ImeDetectiveEditText) this.target).getText();
                // Null text becomes the empty string, and surrounding whitespace is trimmed, so "
                // report " becomes "report".
                String newName = text == null ? "" : StringsKt.trim(text.toString()).toString();
                // A blank name stops here with a toast and leaves the dialog open.
                if (StringsKt.isBlank(newName)) {
                    Toast.makeText((Activity) this.context, R.string.toast_invalid_file_name, Toast.LENGTH_LONG).show();
                    return;
                }
                PdfFile pdfFile = (PdfFile) this.holder;
                // An unchanged name closes the dialog without touching the file or the database.
                if (Intrinsics.areEqual(newName, pdfFile.getName())) {
                    ((AlertDialog) this.owner).dismiss();
                    return;
                }
                File file = new File(pdfFile.getPath());
                // The new file stays in the same folder and always gets a .pdf suffix: "report" in
                // /docs becomes /docs/report.pdf.
                File newFile = new File(file.getParent(), newName.concat(".pdf"));
                // An existing target is refused rather than overwritten.
                if (newFile.exists()) {
                    Toast.makeText((Activity) this.context, R.string.toast_existed_file_name, Toast.LENGTH_LONG).show();
                    return;
                }
                boolean renamed = false;
                // A false return from renameTo and a thrown exception, which is recorded to
                // Crashlytics, both leave renamed false and fall through to the failure toast.
                try {
                    renamed = file.renameTo(newFile);
                } catch (Exception e) {
                    FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                    CrashlyticsWrapper.getInstance().recordException(e);
                }
                if (renamed) {
                    ((AlertDialog) this.owner).dismiss();
                    AppHolder appHolder = ReaderApp.appConfig;
                    try {
                        // The stored name drops the extension and the path becomes absolute. A
                        // database failure is recorded, but the rename event and the success toast
                        // still follow, because the file on disk has already moved.
                        pdfFile.setName(FilesKt.getNameWithoutExtension(newFile));
                        pdfFile.setPath(newFile.getAbsolutePath());
                        DatabaseManager.getFileDao().update(pdfFile);
                    } catch (Exception e) {
                        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                        CrashlyticsWrapper.getInstance().recordException(e);
                    }
                    // Subscribers on the default EventBus receive the updated PdfFile.
                    EventBus.getDefault().post(new FileRenamedEvent(pdfFile));
                    AppUtils.logAction(ReaderAction.RENAME_FILE);
                    Toast.makeText((Activity) this.context, R.string.toast_rename_succ, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText((Activity) this.context, R.string.toast_rename_fail, Toast.LENGTH_LONG).show();
                return;
        }
    }
}
