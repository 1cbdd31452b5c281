/*
 * Routes a file row's menu actions. onAction gets the activity from owner, maps the FileAction
 * through FileActionMap, and runs open, delete, rename, a detail dialog or share. open casts owner
 * to the class that kind names, so the two must agree. rename stores its dialog in the dialog
 * field, which dismissDialog closes. The no-argument form has kind -1 and no owner.
 */
package app.pdflist;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.popup.ClickHandler;

import app.files.PdfFiles;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.ui.activity.FileListActivity;
import com.mivelor.pdf.ui.activity.SearchActivity;

import data.DatabaseManager;

import events.ItemDeletedEvent;

import java.io.File;
import java.util.Date;

import model.FileAction;

import util.AppUtils;
import util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import ui.files.FileActionMap;
import ui.files.RecentFilesFragment;

/**
 * Two uses under one name. FileActionHandler() holds a dialog that dismissDialog() dismisses.
 * FileActionHandler(kind, owner) carries out what a file row asks for; owner is the screen of the
 * list: kind 0 FileListActivity, 1 SearchActivity, 2 RecentFilesFragment (any Activity for the
 * actions other than open).
 */
public final class FileActionHandler implements FileActionListener {
    public final int kind;
    public final Object owner;
    /**
     * Object-typed and cast to Dialog only when dismissed; each rename replaces whatever dialog it
     * held.
     */
    public Object dialog;

    public FileActionHandler() {
        this(-1, null);
    }

    public FileActionHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public final void dismissDialog() {
        // Null-checked so it can be called before any dialog was set.
        if (this.dialog != null) {
            ((Dialog) this.dialog).dismiss();
        }
    }

    @Override
    public final void onAction(int position, FileAction action, PdfFile file) {
        // A Fragment owner gives its host activity, and requireActivity throws if the fragment is
        // detached; any other owner must itself be an Activity.
        Activity activity = this.owner instanceof Fragment ? ((Fragment) this.owner).requireActivity() : (Activity) this.owner;
        // The cases follow FileActionMap's numbering, not the FileAction declaration order; any
        // value it maps outside 1 to 4 falls through to share.
        switch (FileActionMap.$EnumSwitchMapping$0[action.ordinal()]) {
            case 1:
                open(activity, file, position);
                return;
            case 2:
                delete(activity, file);
                return;
            case 3:
                rename(activity, file);
                return;
            case 4:
                // Shows the name, the path, the size formatted by AppUtils, and the modify time
                // taken as milliseconds and formatted with the "dd MMM, yyyy HH:mm" pattern.
                new AlertDialog.Builder(activity).setTitle(R.string.label_detail)
                        .setMessage(activity.getString(R.string.dialog_detail_message, file.getName(), file.getPath(),
                                AppUtils.formatSize(file.getSize()), CommonUtils.formatDate("dd MMM, yyyy HH:mm", new Date(file.getModify()))))
                        .setPositiveButton(android.R.string.ok, null).show();
                return;
            default:
                PdfFiles.share(file, activity);
        }
    }

    public final void open(Activity activity, PdfFile file, int position) {
        // A null intent means readerIntent found no file at the path.
        Intent intent = PdfFiles.readerIntent(file);
        if (intent == null) {
            Toast.makeText(activity, R.string.toast_fail_open_pdf, Toast.LENGTH_SHORT).show();
        } else if (this.kind == 0) {
            FileListActivity.openPdfFile((FileListActivity) this.owner, intent, file, position);
        } else if (this.kind == 1) {
            SearchActivity.launchSearch((SearchActivity) this.owner, intent, file, position);
        } else {
            RecentFilesFragment.openFile((RecentFilesFragment) this.owner, intent, file, position);
        }
    }

    /** After a confirmation, deletes the file and its row; the lists follow ItemDeletedEvent. */
    public final void delete(Activity activity, PdfFile file) {
        new AlertDialog.Builder(activity).setTitle(R.string.label_delete)
                .setMessage(activity.getString(R.string.dialog_delete_message, file.getName()))
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.label_delete, (dialog, which) -> {
                    File target = new File(file.getPath());
                    // delete returns false for a file already gone, so only a file that still
                    // exists after a failed delete stops here; a missing file still loses its
                    // database row.
                    if (!target.delete() && target.exists()) {
                        Toast.makeText(activity, R.string.toast_delete_fail, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The row is removed before the event is posted, so subscribers that reload
                    // from the database no longer see it.
                    DatabaseManager.getFileDao().delete(file);
                    EventBus.getDefault().post(new ItemDeletedEvent(file));
                }).show();
    }

    /** The name field; ClickHandler (kind 3) checks the new name and renames, or keeps the dialog. */
    public final void rename(Activity activity, PdfFile file) {
        ImeDetectiveEditText input = new ImeDetectiveEditText(activity, null);
        input.setSingleLine(true);
        input.setText(file.getName());
        input.selectAll();
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.label_rename).setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.label_rename, null).create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        this.dialog = dialog;
        dialog.show();
        // getButton returns the button only once show has built the views, so this must follow
        // show. This listener does not dismiss by itself, so a rejected name leaves the dialog
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(view -> new ClickHandler(input, activity, file, dialog, 3).invoke());
        input.requestFocus();
    }
}
