/*
 * A no-argument callback that holds an activity and a bitmap, and on each invoke asks that
 * activity to show the bitmap as an attachment, then returns Unit. ImageLoadAction sets one with
 * kind 0 as the click action of a reply attachment image, so the same bitmap opens each time that
 * image is tapped.
 */
package app.feedback.conversation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.graphics.Bitmap;

import com.mivelor.lib.feedback.ui.ConversationActivity;

/**
 * Every kind, and every branch inside it, calls ConversationActivity.showAttachment with the same
 * activity and bitmap, so kind does not change what happens.
 */
public final class ShowImageLambda extends Lambda implements Function0 {
    public final int kind;
    public final ConversationActivity activity;
    /**
     * Fixed at construction, so every invoke passes this same bitmap reference.
     */
    public final Bitmap bitmap;

    public ShowImageLambda(ConversationActivity conversationActivity, Bitmap bitmap, int kind) {
        super(0);
        this.kind = kind;
        this.activity = conversationActivity;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        // Returned as the result because a Function0 caller expects a value, even though the
        // callback only has a side effect.
        Unit unit = Unit.INSTANCE;
        ConversationActivity conversationActivity = this.activity;
        Bitmap bitmap = this.bitmap;
        int kind = this.kind;
        // Both outer branches switch on kind again and reach the same call.
        switch (kind) {
            case 0:
                switch (kind) {
                    case 0:
                        // showAttachment is a static method here and takes the activity as its
                        // first argument.
                        ConversationActivity.showAttachment(conversationActivity, bitmap);
                        break;
                    default:
                        ConversationActivity.showAttachment(conversationActivity, bitmap);
                        break;
                }
                break;
            default:
                switch (kind) {
                    case 0:
                        ConversationActivity.showAttachment(conversationActivity, bitmap);
                        break;
                    default:
                        ConversationActivity.showAttachment(conversationActivity, bitmap);
                        break;
                }
                break;
        }
        return unit;
    }
}
