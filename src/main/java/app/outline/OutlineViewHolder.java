package app.outline;

import android.view.View;
import android.widget.TextView;

import app.list.BaseViewHolder;

@SuppressWarnings("unused")
public final class OutlineViewHolder extends BaseViewHolder {

    public final View row;
    public final TextView titleView;
    public final View button;

    /**
     * Views are found once per inflated row and reused on every rebind.
     */
    public OutlineViewHolder(View view) {
        super(view);
        row = find(com.mivelor.pdf.R.id.outline_row);
        titleView = (TextView) find(com.mivelor.pdf.R.id.outline_title);
        button = find(com.mivelor.pdf.R.id.outline_button);
    }
}
