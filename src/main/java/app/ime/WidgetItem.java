/*
 * Pairs a form widget with its page index and bounds as a HitResult of type WIDGET. dialog is null
 * until something assigns the edit dialog.
 */
package app.ime;

import android.app.Dialog;

import com.artifex.mupdf.fitz.PDFWidget;
import com.artifex.mupdf.fitz.Rect;

/**
 * A form widget of one page with its bounds; a tap on it builds the dialog that edits it.
 */
public final class WidgetItem extends HitResult {

    public final int page;

    public final Rect bounds;

    public final PDFWidget widget;

    public Dialog dialog;

    public WidgetItem(int page, Rect bounds, PDFWidget widget) {
        this.page = page;
        this.bounds = bounds;
        this.widget = widget;
    }

    @Override
    public final HitType getType() {
        return HitType.WIDGET;
    }
}
