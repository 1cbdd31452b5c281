/*
 * Runnable for two capture outcomes on ScanActivity. Kind 0 crops the located page and posts the
 * result to the UI thread. Any other kind reports a bitmap failure and goes back to retake.
 */
package scanner.ui;

import android.graphics.Bitmap;

import com.mivelor.pdf.R;
import com.mivelor.pdf.scanner.ScanActivity;

import analytics.Analytics;
import app.ui.UiTask;
import databinding.ActivityScanBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ScanCaptureTask implements Runnable {

    public final int kind;
    public final ScanActivity activity;

    public ScanCaptureTask(ScanActivity scanActivity, int kind) { this.kind = kind; this.activity = scanActivity; }

    @Override
    public final void run() {
        int kind = this.kind;
        ScanActivity scanActivity = this.activity;
        switch (kind) {
            case 0 :
                Intrinsics.checkNotNullParameter(scanActivity, "this$0");
                // Reading binding before the activity has set it throws
                // UninitializedPropertyAccessException.
                ActivityScanBinding scanBinding = scanActivity.binding;
                if (scanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Bitmap bitmapCrop = scanBinding.scannerLocateView.crop();
                // The crop runs on whatever thread runs this task; only the hand-off to UiTask is
                // moved to the UI thread.
                scanActivity.runOnUiThread(new UiTask(bitmapCrop, 9, scanActivity));
                return;
            default :
                Intrinsics.checkNotNullParameter(scanActivity, "this$0");
                // Hides the spinner and shows the failure toast before retake and the analytics
                // event.
                scanActivity.hideSpinner();
                scanActivity.showToast(R.string.toast_bitmap_failure, false);
                scanActivity.retake();
                Analytics.logEvent("scanner_bitmap_failure");
                return;
        }
    }
}
