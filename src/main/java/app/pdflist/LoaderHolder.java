/*
 * Holder for the bottom spinner row; it adds nothing to ItemHolder.
 */
package app.pdflist;

import android.view.View;

/** The spinner row at the end of a list still filling (recycler_bottom_loader). */
public final class LoaderHolder extends ItemHolder {

    public LoaderHolder(View itemView) {
        super(itemView);
    }
}
