/*
 * Holds the currently selected IssueType, along with a static helper that switches the feedback
 * dialog back to its normal button row.
 */
package app.feedback.dialog;

import android.view.View;

import com.mivelor.pdf.R;

import kotlin.jvm.internal.Intrinsics;
import util.ViewUtils;

public final class IssuePicker {
    public IssuePicker() {
    }

    /**
     * Hides the active button row and shows the normal one inside contentView. Both ids must exist
     * in that view, or the null check throws.
     */
    public static final void resetButtons(View contentView) {
        View findViewById = contentView.findViewById(R.id.feedback_dialog_active_buttons);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ViewUtils.hide(findViewById);
        findViewById = contentView.findViewById(R.id.feedback_dialog_normal_buttons);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        ViewUtils.show(findViewById);
    }

    /**
     * Stays null until an IssueSelectAction runs.
     */
    public IssueType selectedIssue;
}
