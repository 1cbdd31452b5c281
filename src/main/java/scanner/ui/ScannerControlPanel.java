/*
 * Control strip for the document scanner with three stacked sub-panels; each show method fades in
 * one of them and hides the other two. Each show method also records the mode, turns
 * throttleEnabled off and passes fadeIn a PanelFlagAction that turns it back on. The buttons it
 * wires go through ThrottledAction, so taps are ignored during the change and within 600 ms of
 * each other. The filters sub-panel holds a horizontal RecyclerView fed by FilterAdapter and
 * scrolled by FilterPager; setPanelHeight sizes all the panels and the filter tiles.
 */
package scanner.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class ScannerControlPanel extends LinearLayout {
    /**
     * Filters in the order the strip shows them; the list's size also caps the recycled view pool.
     */
    public static final List DEFAULT_FILTERS = CollectionsKt.listOf(new ImageFilter[]{
            ImageFilter.ORIGIN,
            ImageFilter.LIGHTEN,
            ImageFilter.BW,
            ImageFilter.CONTRAST,
            ImageFilter.GRAY,
            ImageFilter.INVERT
    });
    public final View rootView;
    public final View shutterPanel;
    public final View confirmPanel;
    public final View filtersPanel;
    public final LinearLayoutManager layoutManager;
    public final FilterAdapter filterAdapter;
    public final FilterPager filterPager;
    /**
     * Starts as SHUTTER; setMode changes it without touching visibility.
     */
    public PanelMode mode;
    /**
     * False while a mode switch is fading in; isThrottled then rejects every tap.
     */
    public boolean throttleEnabled;
    /**
     * Time of the last accepted tap in milliseconds. It is 0 at start, so the first tap passes the
     * 600 ms check.
     */
    public long lastActionTime;

    public ScannerControlPanel(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        PanelMode shutterMode = PanelMode.SHUTTER;
        this.mode = shutterMode;
        View inflated = LayoutInflater.from(context).inflate(R.layout.inflate_control_panel, this, true);
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
        this.rootView = inflated;
        this.shutterPanel = findPanelView(R.id.control_panel_shutter_mode);
        this.confirmPanel = findPanelView(R.id.control_panel_confirm_mode);
        this.filtersPanel = findPanelView(R.id.control_panel_filters_mode);
        // Starts enabled so taps work before any show method runs.
        this.throttleEnabled = true;
        FilterAdapter adapter = new FilterAdapter();
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        adapter.filters = copyOnWriteArrayList;
        adapter.onFilterSelected = NoOpFilterHandler.NO_OP;
        adapter.selectedFilter = ImageFilter.ORIGIN;
        List defaultFilters = DEFAULT_FILTERS;
        Intrinsics.checkNotNullParameter(defaultFilters, "filters");
        // Fills the adapter's list with the default filters, replacing anything already present,
        // and refreshes the adapter.
        copyOnWriteArrayList.clear();
        copyOnWriteArrayList.addAll((Collection) defaultFilters);
        adapter.notifyDataSetChanged();
        this.filterAdapter = adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        this.layoutManager = linearLayoutManager;
        this.filterPager = new FilterPager((RecyclerView) findPanelView(R.id.control_panel_filters_recycler), linearLayoutManager, ImageFilter.values().length);
        setBackgroundColor(context.getColor(R.color.transparent));
        RecyclerView recyclerFilters = (RecyclerView) findPanelView(R.id.control_panel_filters_recycler);
        // keep at most one pooled view per filter for the shared filter view type
        RecyclerView.RecycledViewPool recycledViewPool = recyclerFilters.getRecycledViewPool();
        int size = defaultFilters.size();
        // 9527 must match FilterAdapter.getItemViewType, or this cap applies to a different pool.
        // Surplus views already pooled are dropped, so the pool never holds more than one view
        // per filter.
        recycledViewPool.setMaxRecycledViews(9527, size);
        recyclerFilters.setAdapter(this.filterAdapter);
        recyclerFilters.setLayoutManager(this.layoutManager);
        recyclerFilters.setHasFixedSize(true);
        recyclerFilters.addItemDecoration(new SpacingDecoration(CommonUtils.dpToPx(10.0f)));
        // With no item animator, notifyDataSetChanged after a selection redraws the tiles without
        // change animations.
        recyclerFilters.setItemAnimator(null);
        this.mode = shutterMode;
    }

    // True while a mode change is in progress or within 600 ms of the last accepted action.
    public static final boolean isThrottled(ScannerControlPanel panel) {
        if (panel.throttleEnabled) {
            long now = System.currentTimeMillis();
            // Math.abs also lets a tap through after the clock is set backwards. Example: last tap
            // at 1000 and now 1500 gives 500, which is rejected; at 1700 it gives 700, which is
            // accepted and stored. Exactly 600 is still rejected.
            if (Math.abs(now - panel.lastActionTime) > 600) {
                panel.lastActionTime = now;
                return false;
            }
            return true;
        }
        // With throttleEnabled false, every tap is rejected and lastActionTime is left alone.
        return true;
    }

    public final View findPanelView(int id) {
        View view = this.rootView.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
        return view;
    }

    public final void showConfirmMode(Function0 onContinue, Function0 onRetake) {
        // Leaving the filter strip clears its preview, reselects ORIGIN and scrolls to the start,
        // so thumbnails of the old page are not shown next time.
        if (this.mode == PanelMode.FILTERS) {
            FilterAdapter adapter = this.filterAdapter;
            adapter.preview = null;
            adapter.selectedFilter = ImageFilter.ORIGIN;
            adapter.notifyDataSetChanged();
            this.filterPager.scrollTo(0);
        }
        this.mode = PanelMode.CONFIRM;
        // Taps stay rejected until the PanelFlagAction given to fadeIn sets throttleEnabled again.
        this.throttleEnabled = false;
        ViewUtils.hide(this.shutterPanel);
        ViewUtils.hide(this.filtersPanel);
        ViewUtils.fadeIn(this.confirmPanel, new PanelFlagAction(this, 0));
        // Continue and retake share the panel's single 600 ms window with the shutter button.
        ViewUtils.onClick(findPanelView(R.id.control_panel_continue_button), new ThrottledAction(this, onContinue, 0));
        ViewUtils.onClick(findPanelView(R.id.control_panel_retake_button), new ThrottledAction(this, onRetake, 1));
    }

    public final void showShutterMode(Function0 onShutter) {
        this.mode = PanelMode.SHUTTER;
        this.throttleEnabled = false;
        ViewUtils.hide(this.confirmPanel);
        ViewUtils.hide(this.filtersPanel);
        ViewUtils.fadeIn(this.shutterPanel, new PanelFlagAction(this, 2));
        ViewUtils.onClick(findPanelView(R.id.control_panel_shutter_button), new ThrottledAction(this, onShutter, 2));
    }

    /**
     * Shows the filter strip for the cropped page: ORIGIN is selected again, each tile gets its
     * thumbnail from the page, and a tap hands the filter to the picker.
     */
    public final void showFiltersMode(Bitmap preview, FilterPicker picker) {
        this.mode = PanelMode.FILTERS;
        this.throttleEnabled = false;
        FilterAdapter adapter = this.filterAdapter;
        adapter.preview = preview;
        adapter.selectedFilter = ImageFilter.ORIGIN;
        // Replaces the no-op handler, so a tap on a tile now scrolls the strip and reaches the
        // picker.
        adapter.onFilterSelected = new FilterSelectAction(this, picker);
        adapter.notifyDataSetChanged();
        // The arrow buttons are rebound on each call; FilterPager keeps the latest views for its
        // scroll listener.
        this.filterPager.bindNavButton(findPanelView(R.id.control_panel_filters_prev), ScrollDirection.PREV);
        this.filterPager.bindNavButton(findPanelView(R.id.control_panel_filters_next), ScrollDirection.NEXT);
        ViewUtils.hide(this.shutterPanel);
        ViewUtils.hide(this.confirmPanel);
        ViewUtils.fadeIn(this.filtersPanel, new PanelFlagAction(this, 1));
    }

    public final PanelMode getMode() {
        return this.mode;
    }

    /**
     * Sets the mode only; no panel is shown or hidden and throttling is unchanged.
     */
    public final void setMode(PanelMode panelMode) {
        Intrinsics.checkNotNullParameter(panelMode, "<set-?>");
        this.mode = panelMode;
    }

    public final void setPanelHeight(int height) {
        // All four views get the same height; tileSize takes effect on the next bind.
        CommonUtils.resizeView(this.rootView, 0, height);
        CommonUtils.resizeView(this.shutterPanel, 0, height);
        CommonUtils.resizeView(this.confirmPanel, 0, height);
        CommonUtils.resizeView(this.filtersPanel, 0, height);
        float margin = getContext().getResources().getDimension(R.dimen.default_margin);
        float minTileSize = getContext().getResources().getDimension(R.dimen.scanner_panel_min_height) - (margin * 2);
        // The filter tile size is two thirds of the height, but never less than the minimum panel
        // height minus two margins. For example, height = 300 gives 200 when the floor is smaller.
        this.filterAdapter.tileSize = Math.max((height * 2) / 3, (int) minTileSize);
    }
}
