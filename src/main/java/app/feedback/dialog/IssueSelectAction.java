/*
 * A no-argument click callback that marks one feedback issue as selected. The index given at
 * construction picks the issue: 0 to 4 map to LIBRARY_APP, CANT_FIND, CANT_OPEN, PASSWORD and
 * HARD_TO_READ, with views issue_1_active to issue_5_active, and any other index maps to OTHER
 * with issue_6_active. Each run first calls IssuePicker.resetButtons on the content view, then
 * shows the chosen active view and stores the IssueType in the IssuePicker, which is where the
 * selection can be read afterwards. invoke delegates to selectIssue and returns Unit.
 */
package app.feedback.dialog;

import android.view.View;

import com.mivelor.pdf.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.ViewUtils;

public final class IssueSelectAction extends Lambda implements Function0 {
    public IssueSelectAction(View contentView, IssuePicker picker, int index) {
        super(0);
        this.index = index;
        this.view = contentView;
        this.picker = picker;
    }

    public final void selectIssue() {
        int index = this.index;
        IssuePicker picker = this.picker;
        View view = this.view;

        switch (index) {
            case 0: {
                // The button rows are reset before this issue's active view is shown, so the
                // normal row is visible when the selection is stored.
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_1_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                // Writing to the picker is the only lasting effect besides visibility; a later
                // call with another index overwrites it.
                picker.selectedIssue = IssueType.LIBRARY_APP;
                return;
            }
            case 1: {
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_2_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                picker.selectedIssue = IssueType.CANT_FIND;
                return;
            }
            case 2: {
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_3_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                picker.selectedIssue = IssueType.CANT_OPEN;
                return;
            }
            case 3: {
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_4_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                picker.selectedIssue = IssueType.PASSWORD;
                return;
            }
            case 4: {
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_5_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                picker.selectedIssue = IssueType.HARD_TO_READ;
                return;
            }
            // Index 5 and any out-of-range index, such as 9 or -1, land here and select OTHER.
            default: {
                IssuePicker.resetButtons(view);
                View findViewById = view.findViewById(R.id.issue_6_active);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                ViewUtils.show(findViewById);
                picker.selectedIssue = IssueType.OTHER;
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;

        // Every branch calls selectIssue and returns Unit. The real dispatch on index happens
        // inside selectIssue.
        switch (this.index) {
            case 0:
                selectIssue();
                return unit;
            case 1:
                selectIssue();
                return unit;
            case 2:
                selectIssue();
                return unit;
            case 3:
                selectIssue();
                return unit;
            case 4:
                selectIssue();
                return unit;
            default:
                selectIssue();

                return unit;
        }
    }

    /**
     * Fixed per instance: index picks the issue, view is searched for the issue_N_active ids, and
     * picker receives the selection.
     */
    public final int index;
    public final View view;
    public final IssuePicker picker;
}
