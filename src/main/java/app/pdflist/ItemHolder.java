/*
 * Base of the list's row holders; findView searches only this row's itemView, so IDs repeated in
 * other rows never match.
 */
package app.pdflist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row's holder; findView looks a view up inside the row. */
public abstract class ItemHolder extends RecyclerView.ViewHolder {

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public final View findView(int id) {
        return this.itemView.findViewById(id);
    }
}
