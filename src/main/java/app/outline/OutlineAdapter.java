/*
 * RecyclerView adapter that shows one level of an outline tree. It keeps the full top-level list
 * and a visibleItems copy of the level on display; setOutline swaps that copy to an entry's
 * children or back to the top level and redraws. Each bound row gets a click action for its entry,
 * and an expand button only when the entry has children. Both actions go through one
 * OutlineForwarder, which updates this adapter before notifying the external listener.
 */
package app.outline;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;

import com.mivelor.pdf.R;

import java.util.ArrayList;
import java.util.List;


public final class OutlineAdapter extends RecyclerView.Adapter {

    public final List outlines;

    public final ArrayList visibleItems;

    public final OutlineForwarder clickForwarder;

    /**
     * May be null; OutlineForwarder then drops notifications, but expanding still updates this
     * adapter.
     */
    public OutlineListener listener;

    public OutlineEntity selected;

    public OutlineAdapter(List outlines) {
        this.outlines = outlines;
        visibleItems = new ArrayList();
        visibleItems.addAll(outlines);
        clickForwarder = new OutlineForwarder(this);
    }

    @Override
    public final int getItemCount() {
        return visibleItems.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_reader_outline, parent, false);
        return new OutlineViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OutlineViewHolder h = (OutlineViewHolder) holder;
        OutlineEntity item = (OutlineEntity) visibleItems.get(position);

        OutlineForwarder listener = this.clickForwarder;

        h.titleView.setText(item.title);
        ViewUtils.setOnClick(h.row, new OutlineAction(listener, item, 0));
        if (item.children.isEmpty()) {
            ViewUtils.hide(h.button);
            // The listener is removed explicitly because a recycled holder may still carry a
            // previous entry's expand action.
            h.button.setOnClickListener(null);
        } else {
            ViewUtils.show(h.button);
            ViewUtils.setOnClick(h.button, new OutlineAction(listener, item, 1));
        }
    }

    public final void setOutline(OutlineEntity outline) {
        selected = outline;
        visibleItems.clear();
        List outlines = (outline == null) ?  this.outlines : outline.children;
        visibleItems.addAll(outlines);
        notifyDataSetChanged();
    }
}
