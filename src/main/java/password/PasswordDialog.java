/*
 * show inflates the layout, builds the AlertDialog and hands this instance, the field and the
 * checkbox to the click and editor listeners. submit is static and takes the same three pieces,
 * reading dialog and host.activity from the instance, so show must run first. The password check
 * runs under the document's lock, and the dialog closes only on success.
 */
package password;

import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import app.feedback.conversation.LambdaTask;
import app.reader.settings.CancelListener;
import app.reader.settings.PasswordFieldEditorListener;
import app.reader.settings.ShowKeyboardTask;
import app.tasks.MultiTaskLambda;

import cipher.SaltStore;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;

import reader.OrientationApplier;
import reader.ReaderAction;
import reader.ReaderDocument;

import util.AppUtils;
import views.ViewUtils;

/**
 * The password dialog of an encrypted PDF: the field, a "remember" box, submit and cancel. Cancel
 * leaves the reader; the right password opens the document and is remembered when the box is
 * checked.
 */
public final class PasswordDialog {

    /**
     * Gives access to the ReaderActivity that owns the dialog and its document.
     */
    public final OrientationApplier host;
    /**
     * Set by show and null until then; submit dismisses it.
     */
    public AlertDialog dialog;

    public PasswordDialog(OrientationApplier host) {
        this.host = host;
    }

    public final void show() {
        ReaderActivity activity = host.activity;
        // Inflated with a null parent, so the layout's root params are dropped and the dialog
        // sizes the view.
        View view = LayoutInflater.from(activity).inflate(R.layout.inflate_reader_dialog_password, null);
        ImeDetectiveEditText edit = view.findViewById(R.id.password_dialog_input);
        MaterialCheckBox remember = view.findViewById(R.id.password_dialog_remember);
        // setCancelable(true) lets back cancel the dialog, which then runs CancelListener kind 0
        // with this instance.
        dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(true)
                .setOnCancelListener(new CancelListener(0, this)).create();
        edit.setOnEditorActionListener(new PasswordFieldEditorListener(this, edit, remember));
        ViewUtils.setOnClick(view.findViewById(R.id.password_dialog_remember_label), new MultiTaskLambda(8, remember));
        ViewUtils.setOnClick(view.findViewById(R.id.password_dialog_submit), new LambdaTask(this, edit, remember, 3));
        ViewUtils.setOnClick(view.findViewById(R.id.password_dialog_cancel), new MultiTaskLambda(9, this));
        // Shown before the field is focused, so the view is attached when focus and the keyboard
        // request run.
        dialog.show();
        edit.requestFocus();
        // The keyboard request is posted to run after the field is laid out in the new window; a
        // direct call may be ignored while the view is not yet attached.
        edit.post(new ShowKeyboardTask((InputMethodManager) activity.getSystemService(ReaderActivity.INPUT_METHOD_SERVICE), edit, 1));
    }

    /**
     * Tries the typed password. A wrong one keeps the dialog with an error; the right one is kept
     * in the salt store when remember is checked (and dropped otherwise), then the document opens.
     */
    public static void submit(PasswordDialog passwordDialog, ImeDetectiveEditText edit, MaterialCheckBox remember) {
        ReaderActivity activity = passwordDialog.host.activity;
        ReaderDocument document = activity.document;
        String password = String.valueOf(edit.getText());
        boolean unlocked;
        // Locking the document around both steps means other holders of the same lock never see it
        // unlocked with a stale pageCount.
        synchronized (document) {
            unlocked = document.document.authenticatePassword(password);
            if (unlocked) {
                // a locked document counts no pages
                document.pageCount = document.document.countPages();
            }
        }
        // A wrong password leaves the dialog open with the error on the field, and the user can
        // try again.
        if (!unlocked) {
            edit.setError(activity.getString(R.string.reader_password_wrong));
            return;
        }
        SaltStore.saveSalt(activity, document.path, remember.isChecked() ? password : null);
        // Only a remembered password is logged as an action; a plain unlock logs nothing here.
        if (remember.isChecked()) {
            AppUtils.logAction(ReaderAction.PASSWORD_CACHED);
        }
        ((InputMethodManager) activity.getSystemService(ReaderActivity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(edit.getWindowToken(), 0);
        passwordDialog.dialog.dismiss();
        // Reached only after a successful unlock, with the dialog already gone.
        activity.onDocumentReady();
    }
}
