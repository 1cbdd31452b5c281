/*
 * Gives every RecyclerView item the full spacing on its left and right and half spacing above and
 * below, so neighbouring items end up about one full spacing apart. The first item's top is the
 * full spacing only when includeEdge is set, and 0 otherwise. The last item gets the full spacing
 * below it.
 */
package app.pdflist;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final boolean includeEdge;
    public final int spacing;

    public SpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        int position = -1;
        if (holder != null) {
            // With no holder, position stays -1, and the item gets the middle offsets unless the
            // state reports zero items.
            position = holder.getAbsoluteAdapterPosition();
        }
        int offset = this.spacing;
        rect.left = offset;
        rect.right = offset;
        if (position == 0) {
            offset = this.includeEdge ? offset : 0;
        } else {
            offset /= 2;
        }
        rect.top = offset;
        // Only the position equal to state.getItemCount() - 1 gets full bottom spacing. With an odd value
        // such as 15, 15 / 2 = 7, so inner gaps are 14.
        rect.bottom = position != state.getItemCount() - 1 ? this.spacing / 2 : this.spacing;
    }
}
