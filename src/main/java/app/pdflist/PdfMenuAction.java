/*
 * Binds a row's file and position, plus a read-only flag fixed when the action is built, to a
 * delete or rename request; it is invoked as a Kotlin no-argument function returning Unit.
 */
package app.pdflist;

import android.content.Context;
import android.widget.Toast;

import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.FileAction;

/**
 * A row's Delete (kind 0) and Rename (1) menu entries. A file the app may not change (restricted,
 * on a removable card) only gets a toast.
 */
public final class PdfMenuAction extends Lambda<Unit> implements Function0<Unit> {
    public final boolean restricted;
    public final Context context;
    public final FileActionListener callback;
    public final PdfFile file;
    public final int position;
    public final int kind;

    public PdfMenuAction(boolean restricted, Context context, FileActionListener callback, PdfFile file, int position, int kind) {
        super(0);
        this.restricted = restricted;
        this.context = context;
        this.callback = callback;
        this.file = file;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // A restricted file never reaches the callback: the toast uses the stored context and the
        // request is dropped.
        if (restricted) {
            Toast.makeText(context, R.string.toast_file_read_only, Toast.LENGTH_SHORT).show();
        } else {
            // Only kind 0 deletes; every other kind, not just 1, renames.
            callback.onAction(position, kind == 0 ? FileAction.DELETE : FileAction.RENAME, file);
        }
        return Unit.INSTANCE;
    }
}
