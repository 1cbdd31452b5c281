/*
 * Packs the conversation screen's small actions into one Function0 so each can be handed around as
 * a callback: invoke goes to perform, which switches on mode. Construction reads nothing from the
 * activity. Each action reads the activity's fields when it runs, so an action made early still
 * sees the state current at invoke time. Hiding previews and scrolling change several views in
 * turn, so a throw partway leaves the earlier views already changed.
 */
package app.feedback.conversation;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.lib.feedback.ui.ConversationActivity;

import databinding.ConversationBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * One action on the conversation screen, picked by mode. 0 is back, 1 leaves edit mode, 2 hides
 * attachment previews, and anything else runs scrollToLast.
 */
public final class ConversationAction extends Lambda  implements Function0 {
    public final int mode;
    public final ConversationActivity activity;

    public ConversationAction(ConversationActivity conversationActivity, int mode) {
        super(0);
        // The activity is held by reference, so every action works on that same live activity.
        this.mode = mode;
        this.activity = conversationActivity;
    }

    /**
     * Any mode other than 0 to 2 falls to scrollToLast.
     */
    public final void perform() {
        switch (this.mode) {
            case 0:
                // The activity handles this itself. No binding is read, so this mode works before
                // the binding exists.
                this.activity.handleBackPress();
                return;
            case 1:
                actionBarDeactivate();
                return;
            case 2:
                actionHidePreviews();
                return;
            default:
                scrollToLast();
                return;
        }
    }

    /**
     * Does nothing while the activity has no action bar.
     */
    private void actionBarDeactivate() {
        // Read once into a local, so the null check and the call see the same bar even if the
        // field changes between them.
        BottomActionBar actionBar = activity.actionBar;
        if (actionBar != null) {
            actionBar.returnToReadMode();
        }
    }

    /**
     * Every access to the binding throws if the activity has not set it yet, so this must run
     * after the binding exists.
     */
    private void actionHidePreviews() {
        ConversationActivity conversationActivity = this.activity;
        ConversationBinding binding = conversationActivity.binding;
        // The binding is read again before each use, so each step throws on its own if it is
        // unset.
        if (binding == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageView appCompatImageView = binding.attachmentView;
        // checkNotNullExpressionValue throws NullPointerException naming the binding field when
        // the view is null, before hide runs. The later two views then stay as they were.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "conversationAttachmentView");
        views.ViewUtils.hide(appCompatImageView);
        ConversationBinding binding2 = conversationActivity.binding;
        if (binding2 == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayoutCompat linearLayoutCompat = binding2.attachmentEdge;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(linearLayoutCompat, "conversationAttachmentEdge");
        views.ViewUtils.hide(linearLayoutCompat);
        ConversationBinding binding3 = conversationActivity.binding;
        if (binding3 == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding3.attachmentMask;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "conversationAttachmentMask");
        views.ViewUtils.hide(view);
    }

    /**
     * The divider is shown (VISIBLE) only when the list can scroll. Otherwise it is GONE.
     */
    private void scrollToLast() {
        ConversationActivity conversationActivity = this.activity;
        ConversationBinding binding = conversationActivity.binding;
        if (binding == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = binding.headerDivider;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "conversationHeaderDivider");
        // Visibility is recomputed on every call, so the divider follows the list as it grows or
        // shrinks past the point of scrolling.
        view.setVisibility(conversationActivity.isRecyclerScrollable() ? View.VISIBLE : View.GONE);
        // The last index passed is size - 1, which is -1 when the list is empty.
        ConversationBinding binding2 = conversationActivity.binding;
        if (binding2 == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // For example, with 5 feedbacks this scrolls to position 4, the last item. adapter and its
        // list are read without a check, so a null in either throws NullPointerException.
        binding2.feedbackRecycler.scrollToPosition(conversationActivity.adapter.feedbacks.size() - 1);
    }

    /**
     * Every mode routes through perform. Unit is returned to satisfy the callback contract.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                perform();
                break;
            case 1:
                perform();
                break;
            case 2:
                perform();
                break;
            default:
                perform();
                break;
        }
        // Unit is returned only after the action completes; an exception from the action passes to
        // the caller instead.
        return Unit.INSTANCE;
    }
}
