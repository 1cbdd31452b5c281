/*
 * Shows or hides the conversation screen's editing mask view through the activity's binding.
 * Showing fades the mask in from transparent and sets a click action on it, while hiding only
 * hides it.
 */
package app.feedback.conversation;

import android.view.View;

import com.mivelor.lib.feedback.ui.ConversationActivity;

import databinding.ConversationBinding;

public final class EditingMaskController {
    public final ConversationActivity activity;

    public EditingMaskController(ConversationActivity activity) {
        this.activity = activity;
    }

    /**
     * Both branches read binding from the activity each time and throw an uninitialized-property
     * exception while it is still null, so call this only after the binding is set.
     */
    public final void setEditingMaskVisible(boolean visible) {
        ConversationActivity conversationActivity = this.activity;
        if (visible) {
            ConversationBinding binding = conversationActivity.binding;
            if (binding == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View view = binding.editingMask;
            // Alpha is reset to 0 before showing so each show fades in from fully transparent,
            // even if an earlier fade left the mask opaque.
            view.setAlpha(0.0f);
            views.ViewUtils.show(view);
            view.animate().alpha(1.0f).start();
            views.ViewUtils.setOnClick(view, new ConversationAction(conversationActivity, 1));
            return;
        }
        ConversationBinding binding2 = conversationActivity.binding;
        if (binding2 == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view2 = binding2.editingMask;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view2, "conversationEditingMask");
        views.ViewUtils.hide(view2);
    }
}
