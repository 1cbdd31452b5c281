/*
 * Reacts to every scroll pass by setting the divider's visibility, ignoring dx and dy.
 */
package listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.lib.feedback.ui.ConversationActivity;

/**
 * Follows a list's scrolling for the screen that owns it. Kind 2: the conversation's header
 * divider shows while messages are scrolled under the title bar.
 */
public final class ListScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public ListScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // kind is never read here: target must be a ConversationActivity, or the cast throws.
        View divider = ((ConversationActivity) this.target).binding.headerDivider;
        // canScrollVertically(-1) is true while content sits above the top edge; at the very top
        // the divider is GONE.
        divider.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
    }
}
