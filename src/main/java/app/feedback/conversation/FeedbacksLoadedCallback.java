/*
 * Replaces the adapter's whole feedback list with a loaded array, notifies the adapter of a full
 * data change, then posts a follow-up runnable on the recycler view.
 */
package app.feedback.conversation;


import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.ui.ConversationActivity;

import databinding.ConversationBinding;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class FeedbacksLoadedCallback extends Lambda implements Function1 {

    public final ConversationActivity activity;

    public FeedbacksLoadedCallback(ConversationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        Feedback[] feedbackArr = (Feedback[]) obj;
       // A null array throws here before the list is touched, so the old items are kept.
       kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedbackArr, "data");
        ConversationAdapter conversationAdapter = activity.adapter;
        ArrayList arrayList = conversationAdapter.feedbacks;
        // Clearing before adding makes the list match the array exactly; an empty array leaves the
        // conversation empty.
        arrayList.clear();
        CollectionsKt.addAll(arrayList, feedbackArr);
        conversationAdapter.notifyDataSetChanged();
        ConversationBinding binding = activity.binding;
        if (binding == null) {
           kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Posting runs the runnable later on the main loop rather than inside this callback. If
        // the binding is not yet set, this throws after the list has already been replaced.
        binding.feedbackRecycler.post(new androidx.activity.MultiTaskRunnable(25, activity));
        return Unit.INSTANCE;
    }
}
