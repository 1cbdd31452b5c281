/*
 * Handles the print command from the reader. It logs the action first. It then shows a cancelable
 * notice for encrypted PDFs, asks for confirmation when the document has unsaved changes, or
 * otherwise prints the file by its stored name at once.
 */
package reader;

import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;

import kotlin.Unit;

import app.feedback.dialog.FeedbackDialogBuilder;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class PrintAction extends Lambda implements Function0 {

    public final boolean encrypted;
    public final ReaderActivity activity;
    public final ReaderDocument state;

    public PrintAction(boolean encrypted, ReaderActivity activity, ReaderDocument state) {
        super(0);
        this.encrypted = encrypted;
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        AppUtils.logAction(ReaderAction.PRINT);
        // Encrypted files never reach printFile. The built dialog is kept in activity.dialog
        // before show() is called on it.
        if (this.encrypted) {
            FeedbackDialogBuilder fb = new FeedbackDialogBuilder(activity);
            fb.cancelable = true;
            fb.titleRes = R.string.reader_encrypted_pdf_dialog_title;
            fb.messageRes = R.string.reader_encrypted_pdf_dialog_message;
            activity.dialog = fb.build();
            activity.dialog.show();
        } else {
            ReaderDocument readerDocument = this.state;
            // When there are unsaved changes, both confirm-dialog callbacks print the file by
            // name (labels 1 and 2). Without changes, the file is printed straight away.
            if (readerDocument.hasUnsavedChanges()) {
                DocumentActions onConfirm = new DocumentActions(activity, state, 1);
                DocumentActions onSave = new DocumentActions(activity, state, 2);
                int defaultPage = ReaderActivity.DEFAULT_PAGE_INDEX;
                activity.showConfirmDialog(R.string.button_print, onConfirm, onSave);
            } else {
                String name = readerDocument.name;
                // Throws NullPointerException when the document has no name, so no print starts
                // with a null path.
                Intrinsics.checkNotNull(name);
                ReaderActivity.printFile(activity, name);
            }
        }
        // The same Unit is returned on all three paths.
        return Unit.INSTANCE;
    }
}
