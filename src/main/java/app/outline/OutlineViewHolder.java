/*
 * Holds one outline row's views: the clickable row, the title text and the expand button that
 * OutlineAdapter shows only for entries with children.
 */
package app.outline;

import android.view.View;
import android.widget.TextView;

import adapters.BaseViewHolder;

@SuppressWarnings("unused")
public final class OutlineViewHolder extends BaseViewHolder {

    public final View row;
    public final TextView titleView;
    public final View button;

    public OutlineViewHolder(View view) {
        super(view);
        row = findView(com.mivelor.pdf.R.id.outline_row);
        titleView = (TextView) findView(com.mivelor.pdf.R.id.outline_title);
        button = findView(com.mivelor.pdf.R.id.outline_button);
    }
}
