/*
 * Adds vertical gaps around RecyclerView rows, with nothing on the left or right. The first row
 * gets full spacing on top and the last row full spacing at the bottom. Every inner edge gets half
 * spacing.
 */
package app.feedback.conversation;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


public final class MessageSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public MessageSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
        // Position stays -1 when the view has no holder. Such a view gets half spacing on top, and
        // full spacing at the bottom only when the item count is 0.
        int position = -1;
        if (viewHolder != null) {
            RecyclerView recyclerView = parent;
            if (recyclerView != null) {
                position = viewHolder.getAbsoluteAdapterPosition();
            }
        }
        rect.left = 0;
        rect.right = 0;
        // Each of two adjacent rows adds spacing / 2. With spacing 16 the gap between them is 8 +
        // 8 = 16. With spacing 15, integer division gives 7 + 7 = 14.
        rect.top = position == 0 ? this.spacing : this.spacing / 2;
        rect.bottom = position == state.getItemCount() - 1 ? this.spacing : this.spacing / 2;
    }
}
