package scanner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;


/**
 * Spacing is split between neighbours. For example, a spacing of 10 puts 5 on each inner edge.
 * With an odd value, integer halving loses 1 px per gap.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // -1 for a detached view, which then gets both half gaps.
        int position = recyclerView.getChildAdapterPosition(view);
        // half the spacing on each inner edge, none at either end of the list
        int spacing = this.spacing;
        rect.left = position == 0 ? 0 : spacing / 2;
        rect.right = position == state.getItemCount() - 1 ? 0 : spacing / 2;
        rect.top = 0;
        rect.bottom = 0;
    }
}
