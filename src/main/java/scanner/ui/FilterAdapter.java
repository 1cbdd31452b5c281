/*
 * Binds the scanner's filter strip. Each item is an ImageFilter from the filters list and shows
 * its localized name, a border when it is the selected filter, and a thumbnail rendered from the
 * shared preview bitmap on a background thread. A tap goes through a ScannerTask, which marks the
 * filter selected, rebinds all items and forwards the filter and its position to onFilterSelected.
 * ScannerControlPanel creates the adapter and sets its fields.
 */
package scanner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import app.dispatch.ClickAction;
import core.AppHolder;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import app.pdf.worker.TaskRunnable;
import pdf.callback.ScanCallbacks;
import util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

/**
 * Selected filter, preview bitmap and tile size are read at bind time, so changes need
 * notifyDataSetChanged to show.
 */
public final class FilterAdapter extends RecyclerView.Adapter {
    /**
     * Page image that each thumbnail is rendered from; null clears every bound thumbnail on the
     * next bind.
     */
    public Bitmap preview;
    /**
     * Items in display order, filled by ScannerControlPanel with its default filter list.
     */
    public CopyOnWriteArrayList filters;
    /**
     * Called with the tapped ImageFilter and its Integer position after the selection has been
     * updated.
     */
    public Function2 onFilterSelected;
    /**
     * Edge length in pixels for square tiles; 0 or less leaves the layout's own size.
     */
    public int tileSize;
    public ImageFilter selectedFilter;

    // All filter items share a single view type.
    @Override
    public final int getItemViewType(int position) {
        return 9527;
    }

    @Override
    public final int getItemCount() {
        return this.filters.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_scanner_filter, parent, false);
        Intrinsics.checkNotNull(itemView);
        return new FilterViewHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;
        // getOrNull makes a stale position past the end of the list bind nothing rather than
        // throw.
        ImageFilter filter = (ImageFilter) CollectionsKt.getOrNull(this.filters, position);
        if (filter != null) {
            // Selection is compared by identity against selectedFilter, and the result decides
            // whether the border is visible.
            boolean selected = this.selectedFilter == filter;
            int tileSize = this.tileSize;
            Bitmap bitmap = this.preview;
            ScannerTask task = new ScannerTask(this, filter, position);
            // Tiles are squared only after setPanelHeight sets tileSize. Before that, the layout's
            // own size applies.
            if (tileSize > 0) {
                CommonUtils.resizeView(viewHolder.findView(R.id.scanner_filter_root), tileSize, tileSize);
            }
            TextView textView = (TextView) viewHolder.findView(R.id.scanner_filter_name);
            AppHolder companion = ReaderApp.appConfig;
            Context applicationContext = AppHolder.getInstance().getApplicationContext();
            String name;
            // Maps each filter to its label. CONTRAST shows the scanner_filter_color string, and a
            // constant with no case throws NoWhenBranchMatchedException.
            switch (filter) {
                case ORIGIN :
                    name = applicationContext.getString(R.string.scanner_filter_origin);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                case LIGHTEN :
                    name = applicationContext.getString(R.string.scanner_filter_lighten);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                case GRAY :
                    name = applicationContext.getString(R.string.scanner_filter_gray);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                case BW :
                    name = applicationContext.getString(R.string.scanner_filter_bw);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                case CONTRAST :
                    name = applicationContext.getString(R.string.scanner_filter_color);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                case INVERT :
                    name = applicationContext.getString(R.string.scanner_filter_invert);
                    Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                    break;
                default :
                    throw new NoWhenBranchMatchedException();
            }
            textView.setText(name);
            ViewUtils.setVisible(viewHolder.findView(R.id.scanner_filter_border), selected);
            ViewUtils.onClick(viewHolder.findView(R.id.scanner_filter_root), new ClickAction(8, task));
            // Without a preview, the cached thumbnail and the image are cleared. With a preview, a
            // render starts only when the holder has no thumbnail yet or was last used for another
            // filter, so rebinding the same filter after a selection change reuses the thumbnail.
            if (bitmap == null) {
                viewHolder.thumbnail = null;
                ((ImageView) viewHolder.findView(R.id.scanner_filter_image)).setImageDrawable(null);
            } else if (viewHolder.thumbnail == null || viewHolder.filter != filter) {
                // render the filtered thumbnail off the calling thread
                ScanCallbacks filterCallbacks = new ScanCallbacks(viewHolder, 3, filter);
                Executors.newCachedThreadPool().execute(new TaskRunnable(filter, bitmap, filterCallbacks, 5));
            }
        }
    }
}
