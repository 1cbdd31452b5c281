/*
 * Connects the page seek bar to the reader. While the thumb moves, only the page label follows the
 * progress. The page view jumps to the chosen page only when the user lets go, after which the
 * progress label is refreshed and the seek is logged.
 */
package reader;

import android.widget.SeekBar;

import com.mivelor.pdf.reader.ReaderActivity;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import app.pdf.view.PageScrollView;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ReaderActivity activity;

    public ProgressSeekListener(ReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ReaderActivity activity = this.activity;
        // fromUser is ignored, so programmatic progress changes update the label too.
        activity.updatePageLabel(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        ReaderActivity activity = this.activity;
        PageScrollView pageScrollView = activity.pageView;
        if (pageScrollView != null) {
            // The progress value is passed as the view index without conversion. Without a page
            // view, the jump is skipped but the label still updates and the seek is still logged.
            pageScrollView.setDisplayedViewIndex(seekBar.getProgress());
        }
        activity.updateProgressLabel();
        AppUtils.logAction(ReaderAction.PAGE_SEEK);
    }
}
