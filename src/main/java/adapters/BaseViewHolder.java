/*
 * Caches a row's child views by id in a SparseArray, so findViewById runs once per id for as long
 * as the holder lives.
 */
package adapters;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row holder that looks each child view up once and keeps it for later binds.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    public final View findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // An id with no matching view stores null, which reads back as a miss, so that id is
            // searched again on every call.
            views.put(id, view);
        }
        return view;
    }
}
