/*
 * Binds one row's file and position to an open, detail or share request, invoked as a Kotlin
 * no-argument function that returns Unit.
 */
package app.pdflist;

import com.mivelor.pdf.data.model.PdfFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.FileAction;

/** A row's card (kind 0, open) or its Detail (1) and Share (2) menu entries. */
public final class PdfClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileActionListener callback;
    public final PdfFile file;
    public final int position;
    public final int kind;

    public PdfClickAction(FileActionListener callback, PdfFile file, int position, int kind) {
        // super(0) sets the lambda's arity to zero, matching Function0.
        super(0);
        this.callback = callback;
        this.file = file;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        // Only 0 and 1 match exactly; every other kind, not just 2, becomes SHARE.
        FileAction action = kind == 0 ? FileAction.OPEN : kind == 1 ? FileAction.DETAIL : FileAction.SHARE;
        callback.onAction(position, action, file);
        return Unit.INSTANCE;
    }
}
