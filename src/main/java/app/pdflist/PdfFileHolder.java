/*
 * Holds a file row; lookups go through ItemHolder.findView.
 */
package app.pdflist;

import android.view.View;

/** A file row (recycler_pdf_file). */
public final class PdfFileHolder extends ItemHolder {

    public PdfFileHolder(View itemView) {
        super(itemView);
    }
}
