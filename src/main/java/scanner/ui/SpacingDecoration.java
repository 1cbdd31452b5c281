package scanner.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.CommonUtils;

import recyclerview.RecyclerItemDecoration;
import recyclerview.RecyclerState;
import recyclerview.RecyclerViewHolder;

/**
 * Spacing is split between neighbours. For example, a spacing of 10 puts 5 on each inner edge.
 * With an odd value, integer halving loses 1 px per gap.
 */
public final class SpacingDecoration extends RecyclerItemDecoration {
    public final int spacing;

    public SpacingDecoration(int i) {
        this.spacing = i;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState state) {
        CommonUtils.checkNotNullParameter(rect, "rect");
        CommonUtils.checkNotNullParameter(view, "view");
        CommonUtils.checkNotNullParameter(recyclerView, "parent");
        CommonUtils.checkNotNullParameter(state, "state");
        RecyclerViewHolder holder = RecyclerView.getChildViewHolderInt(view);
        // Stays -1 for a detached view, which then gets both half gaps.
        int position = -1;
        if (holder != null) {
            RecyclerView owner = holder.ownerRecyclerView;
            if (owner != null) {
                position = owner.getAdapterPositionInRecyclerView(holder);
            }
        }
        // half the spacing on each inner edge, none at either end of the list
        int i = this.spacing;
        rect.left = position == 0 ? 0 : i / 2;
        rect.right = position == state.getItemCount() - 1 ? 0 : i / 2;
        rect.top = 0;
        rect.bottom = 0;
    }
}
