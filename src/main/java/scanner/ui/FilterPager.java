/*
 * Drives the filter strip's scrolling. scrollTo jumps to a clamped position, and bindNavButton
 * wires the previous and next arrows. A ScrollChangeListener registered in the constructor fades
 * those arrows, using the visible range stored in lastFirstVisible and lastLastVisible.
 */
package scanner.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import analytics.Analytics;
import app.crash.CrashlyticsWrapper;
import app.task.ActionTask;
import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public final class FilterPager {
    public final int itemCount;
    public final RecyclerView recycler;
    public final LinearLayoutManager layoutManager;
    /**
     * Visible positions from the previous scroll event, starting at 0, so an arrow fades only when
     * an end is newly reached.
     */
    public int lastFirstVisible;
    public int lastLastVisible;
    public View nextView;
    public View prevView;

    public FilterPager(RecyclerView recycler, LinearLayoutManager layoutManager, int itemCount) {
        this.recycler = recycler;
        this.layoutManager = layoutManager;
        this.itemCount = itemCount;
        recycler.setOnScrollChangeListener(new ScrollChangeListener(0, this));
    }

    public final void scrollTo(int index) {
        // Clamps into 0..itemCount, e.g. -2 becomes 0 and 9 with six items becomes 6. Failures are
        // reported to Crashlytics and swallowed.
        int position = Math.min(Math.max(index, 0), this.itemCount);
        try {
            this.recycler.scrollToPosition(position);
        } catch (Exception e) {
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            CrashlyticsWrapper.getInstance().recordException(e);
        }
    }

    public final void bindNavButton(View view, ScrollDirection direction) {
        Intrinsics.checkNotNullParameter(direction, "direction");
        // PREV stores the previous arrow and NEXT the next one; a later call replaces the stored
        // view.
        int ordinal = direction.ordinal();
        if (ordinal == 0) {
            this.prevView = view;
        } else if (ordinal == 1) {
            this.nextView = view;
        }
        ViewUtils.onClick(view, new ActionTask(direction, 17, this));
    }
}
