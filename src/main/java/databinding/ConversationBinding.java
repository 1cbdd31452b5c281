/*
 * Holds the feedback conversation screen's views as final fields, filled once by the constructor.
 * Screen code reaches the title bar, message list, attachment preview and masks through them
 * without repeated lookups.
 */
package databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.lib.common.ui.typeface.BoldTextView;

/** The views of lib_feedback_activity_conversation (the feedback conversation screen). */
public final class ConversationBinding {
    public final LinearLayoutCompat root;
    public final LinearLayoutCompat actionbarHolder;
    public final LinearLayoutCompat attachmentEdge;
    public final View attachmentMask;
    public final AppCompatImageView attachmentView;
    public final View editingMask;
    /**
     * This RecyclerView shows nothing until an adapter and a layout manager are set on it.
     */
    public final RecyclerView feedbackRecycler;
    public final View headerDivider;
    public final LinearLayoutCompat titlebar;
    public final LinearLayoutCompat titlebarButton;
    public final AppCompatImageView titlebarButtonIcon;
    public final BoldTextView titlebarTitle;

    /**
     * Copies each argument into the field of the same name unchecked. Five LinearLayoutCompat,
     * three View and two AppCompatImageView parameters share types, so swapped arguments still
     * compile and end up in the wrong fields.
     */
    public ConversationBinding(LinearLayoutCompat root, LinearLayoutCompat actionbarHolder, LinearLayoutCompat attachmentEdge,
            View attachmentMask, AppCompatImageView attachmentView, View editingMask, RecyclerView feedbackRecycler,
            View headerDivider, LinearLayoutCompat titlebar, LinearLayoutCompat titlebarButton,
            AppCompatImageView titlebarButtonIcon, BoldTextView titlebarTitle) {
        this.root = root;
        this.actionbarHolder = actionbarHolder;
        this.attachmentEdge = attachmentEdge;
        this.attachmentMask = attachmentMask;
        this.attachmentView = attachmentView;
        this.editingMask = editingMask;
        this.feedbackRecycler = feedbackRecycler;
        this.headerDivider = headerDivider;
        this.titlebar = titlebar;
        this.titlebarButton = titlebarButton;
        this.titlebarButtonIcon = titlebarButtonIcon;
        this.titlebarTitle = titlebarTitle;
    }
}
