/*
 * Adds nothing to ItemHolder; its views are reached through findView.
 */
package app.pdflist;

import android.view.View;

/** A date heading row (recycler_group_head). */
public final class GroupHeadHolder extends ItemHolder {

    public GroupHeadHolder(View itemView) {
        super(itemView);
    }
}
