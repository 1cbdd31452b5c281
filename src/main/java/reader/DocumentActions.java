/*
 * Runs one of three no-argument actions on the reader's current document, picked by the label
 * fixed at construction. invoke sends every label to shareOrPrint and returns Unit.INSTANCE, so an
 * instance can be passed wherever a zero-argument callback is expected, as PrintAction does for
 * its confirm dialog.
 */
package reader;

import app.files.PdfFiles;

import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import data.DatabaseManager;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Shares the document (label 0) or prints it (labels 1 and 2, which behave identically).
 */
public final class DocumentActions extends Lambda implements Function0 {

    public final ReaderActivity activity;
    public final ReaderDocument state;

    public DocumentActions(ReaderActivity activity, ReaderDocument state, int label) {
        // Arity 0 matches the no-argument invoke below.
        super(0);
        this.label = label;
        this.activity = activity;
        this.state = state;
    }

    public final void shareOrPrint() {
        int label = this.label;
        ReaderActivity activity = this.activity;
        switch (label) {
            case 0:
                // Label 0 looks the document up by its stored name to share it. It does nothing
                // when no database record exists for that path.
                int defaultPage = ReaderActivity.DEFAULT_PAGE_INDEX;
                DatabaseManager databaseManager = activity.databaseManager;
                String name = this.state.name;
                // Calling getClass on the instance only throws NullPointerException when the field
                // is null; findByPath itself is static.
                databaseManager.getClass();
                PdfFile byPath = DatabaseManager.findByPath(name);
                if (byPath == null) return;
                PdfFiles.share(byPath, activity);
                return;
            case 1:
                String nameAsIs = this.state.name;
                // checkNotNull throws NullPointerException when the document has no name, so
                // printFile never receives null.
                Intrinsics.checkNotNull(nameAsIs);
                ReaderActivity.printFile(activity, nameAsIs);
                return;
            default:
                String nameAfterSave = this.state.name;
                Intrinsics.checkNotNull(nameAfterSave);
                ReaderActivity.printFile(activity, nameAfterSave);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        switch (this.label) {
            case 0:
                shareOrPrint();
                return result;
            case 1:
                shareOrPrint();
                return result;
            default:
                shareOrPrint();
                return result;
        }
    }

    /**
     * 0 shares and any other value prints; both shareOrPrint and invoke read this field.
     */
    public final int label;
}
