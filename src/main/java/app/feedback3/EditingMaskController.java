package app.feedback3;

import android.view.View;

import com.mivelor.lib.feedback.ui.ConversationActivity;

import databinding.ConversationBinding;

public final class EditingMaskController {
    public final ConversationActivity activity;

    public EditingMaskController(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Showing fades the mask in and makes a tap on it leave edit mode. Hiding is immediate, with
     * no animation.
     */
    public final void setEditingMaskVisible(boolean visible) {
        ConversationActivity conversationActivity = this.activity;
        if (visible) {
            ConversationBinding ratingDialogBinding = conversationActivity.binding;
            if (ratingDialogBinding == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = (View) ratingDialogBinding.f;
            // Alpha is zeroed before the view becomes visible, so it never appears at full opacity
            // before the fade starts.
            view.setAlpha(0.0f);
            views.ViewUtils.show(view);
            view.animate().alpha(1.0f).start();
            // Mode 1 calls returnToReadMode on the action bar, if there is one.
            views.ViewUtils.setClickAction(view, new ConversationRefreshTask(conversationActivity, 1));
            return;
        }
        // The click action set while showing is not removed here.
        ConversationBinding ratingDialogBinding2 = conversationActivity.binding;
        if (ratingDialogBinding2 == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = (View) ratingDialogBinding2.f;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "conversationEditingMask");
        views.ViewUtils.hide(view2);
    }
}
