/*
 * invoke passes the picked filter, the page and a display callback to TaskRunnable kind 5 on a new
 * cached pool; the callback puts any bitmap it gets into the result view.
 */
package scanner.ui;

import android.graphics.Bitmap;

import com.mivelor.pdf.scanner.ScanActivity;

import java.util.concurrent.Executors;

import app.pdf.worker.TaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies a picked filter to the cropped page off the main thread and shows the result in the
 * screen's result view; ORIGIN shows the page itself. A failed filter leaves the view as it is.
 */
public final class FilterPicker extends Lambda implements Function1 {
    public final ScanActivity activity;
    public final Bitmap page;

    public FilterPicker(ScanActivity activity, Bitmap page) {
        super(1);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final Object invoke(Object filter) {
        // Built on each call and capturing only the activity, so each pick gets its own callback.
        Function1 show = (Function1) bitmap -> {
            if (bitmap != null) {
                activity.binding.scannerResultView.setImageBitmap((Bitmap) bitmap);
            }
            return Unit.INSTANCE;
        };
        // Each pick starts its own task, so quick picks can finish out of order, and the last one
        // to finish is shown.
        Executors.newCachedThreadPool().execute(new TaskRunnable(filter, page, show, 5));
        return Unit.INSTANCE;
    }
}
