package app.feedback3;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import o5.s5_2;

import y1.a1_2;
import y1.e1_2;
import y1.n0_2;

public final class MessageSpacingDecoration extends n0_2 {
    public final int spacing;

    public MessageSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void a(Rect rect, View view, RecyclerView parent, a1_2 state) {
        s5_2.j(rect, "rect");
        s5_2.j(view, "view");
        s5_2.j(parent, "parent");
        s5_2.j(state, "state");
        e1_2 viewHolder = RecyclerView.L(view);
        int position = -1;
        if (viewHolder != null) {
            RecyclerView recyclerView = viewHolder.r;
            if (recyclerView != null) {
                position = recyclerView.I(viewHolder);
            }
        }
        rect.left = 0;
        rect.right = 0;
        // The first and last items get the full spacing on their outer edge, and neighbours each
        // get half. With spacing 16: 16 above the first item and 8 + 8 between items. An odd value
        // such as 15 gives 7 + 7.
        rect.top = position == 0 ? this.spacing : this.spacing / 2;
        rect.bottom = position == state.b() - 1 ? this.spacing : this.spacing / 2;
    }
}
