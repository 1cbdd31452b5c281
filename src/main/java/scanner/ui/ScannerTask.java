/*
 * No-argument action with two uses, chosen by constructor. Kind 0 is a filter tile tap that
 * selects a filter in FilterAdapter and reports it. Kind 1 checks the size of the ScanActivity
 * camera area before running a callback. The width field carries the tile position for kind 0 and
 * the measured width for kind 1; invoke simply runs perform.
 */
package scanner.ui;

import android.util.Size;

import com.mivelor.pdf.R;
import com.mivelor.pdf.scanner.ScanActivity;

import analytics.Analytics;
import kotlin.Unit;
import databinding.ActivityScanBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ScannerTask extends Lambda implements Function0 {
    public final int kind;
    /**
     * Tile position for kind 0, camera width in pixels for kind 1.
     */
    public final int width;
    public final Object owner;
    public final Object payload;

    public ScannerTask(int width, ScanActivity scanActivity, Function0 callback) {
        super(0);
        this.kind = 1;
        this.width = width;
        this.owner = scanActivity;
        this.payload = callback;
    }

    public ScannerTask(FilterAdapter adapter, ImageFilter filter, int position) {
        super(0);
        this.kind = 0;
        this.owner = adapter;
        this.payload = filter;
        // The position goes into width because the class shares one int field between both kinds.
        this.width = position;
    }

    public final void perform() {
        int kind = this.kind;
        Object payload = this.payload;
        int width = this.width;
        Object owner = this.owner;
        switch (kind) {
            case 0 :
                FilterAdapter adapter = (FilterAdapter) owner;
                ImageFilter filter = (ImageFilter) payload;
                // The selection is stored and all tiles are rebound before the listener runs, so
                // the border has already moved when the picker sees the filter.
                adapter.selectedFilter = filter;
                adapter.notifyDataSetChanged();
                adapter.onFilterSelected.invoke(filter, Integer.valueOf(width));
                return;
            default :
                ScanActivity scanActivity = (ScanActivity) owner;
                ActivityScanBinding scanBinding = scanActivity.binding;
                if (scanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int height = scanBinding.scannerCamera.getHeight();
                Size size = new Size(width, height);
                // An empty camera area finishes the activity, with no size stored and no callback.
                if (size.getWidth() <= 0 || size.getHeight() <= 0) {
                    scanActivity.showToast(R.string.toast_camera_failure, false);
                    Analytics.logEvent("scanner_layout_failure");
                    scanActivity.finish();
                    return;
                }
                // captureSize is stored before the callback so the callback can read it; e.g.
                // width 1080 and height 1920 store 1080x1920, then the callback runs.
                scanActivity.captureSize = size;
                ((Function0) payload).invoke();
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0 :
                perform();
                return unit;
            default :
                perform();
                return unit;
        }
    }
}
