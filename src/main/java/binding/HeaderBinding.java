/*
 * A plain holder for the views of the home header, filled once through the constructor and never
 * changed afterwards. root is the header's container, and the other fields are its buttons and the
 * three parts of the feedback badge.
 */
package binding;

import android.view.View;

/** The header views of activity_home: its buttons and the feedback badge. */
public final class HeaderBinding {
    public final View root;
    public final View aboutButton;
    public final View feedbackBadgeGuideline;
    public final View feedbackBadgeIcon;
    public final View feedbackBadgeText;
    public final View feedbackButton;
    public final View scannerButton;
    public final View searchButton;

    /**
     * Arguments are taken in field order. All of them are View, so swapping two compiles and wires
     * the wrong view.
     */
    public HeaderBinding(View root, View aboutButton, View feedbackBadgeGuideline, View feedbackBadgeIcon,
            View feedbackBadgeText, View feedbackButton, View scannerButton, View searchButton) {
        this.root = root;
        this.aboutButton = aboutButton;
        this.feedbackBadgeGuideline = feedbackBadgeGuideline;
        this.feedbackBadgeIcon = feedbackBadgeIcon;
        this.feedbackBadgeText = feedbackBadgeText;
        this.feedbackButton = feedbackButton;
        this.scannerButton = scannerButton;
        this.searchButton = searchButton;
    }
}
