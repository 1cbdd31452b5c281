/*
 * Connects outline events to the reader and the dialog header. A row tap jumps the reader's page
 * view to the entry's page unless the dialog is still opening. A level change switches the header
 * between the default outline title and the selected entry's title with a back icon.
 */
package app.outline;

import com.mivelor.pdf.R;

import app.pdf.view.PageScrollView;
import app.util.ViewUtils;

import reader.OrientationApplier;
import reader.ReaderAction;
import reader.ViewAction;

import util.AppUtils;

public final class ReaderOutlineBinder implements OutlineListener {

    public final OutlineDialog dialog;

    public final OrientationApplier reader;

    public ReaderOutlineBinder(OutlineDialog dialog, OrientationApplier reader) {
        this.dialog = dialog;
        this.reader = reader;
    }

    @Override
    public final void onOutlineClick(OutlineEntity outline) {
        if (dialog.getOpening()) {
            return;
        }
        // Without a page view the jump is skipped, but AppUtils.logAction still runs.
        PageScrollView pageView = reader.activity.pageView;
        if (pageView != null) {
            pageView.setDisplayedViewIndex(outline.page);
        }
        AppUtils.logAction(ReaderAction.OUTLINE_CLICK);
    }

    @Override
    public final void onOutlineSet(OutlineEntity selected) {
        // A null selection means the top level: the button is disabled and loses its listener.
        // Otherwise the button is bound to ViewAction code 1 on the dialog.
        if (selected == null) {
            dialog.getButton().setEnabled(false);
            dialog.getButton().setOnClickListener(null);
            dialog.getIcon().setImageResource(R.drawable.ic_reader_outline);
            dialog.getTitle().setText(R.string.reader_outline_title);
        } else {
            dialog.getButton().setEnabled(true);
            ViewUtils.setOnClick(dialog.getButton(), new ViewAction(dialog, 1));
            dialog.getIcon().setImageResource(R.drawable.ic_back);
            dialog.getTitle().setText(selected.title);
        }

    }
}
