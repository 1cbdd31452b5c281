/*
 * Bridges the two steps of an in-app review: the request task completes here, and on success its
 * ReviewInfo goes straight to launchReviewFlow on the stored activity. The fields are fixed at
 * construction, and request and holder are used only by the flow's callback.
 */
package support;

import android.app.Activity;

import app.camera.ResultMonitor;
import app.rating.IarListenerHolder;
import app.rating.IarResultCallback;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Once Play hands out a review, launches its flow; the flow's outcome goes to IarResultCallback.
 * A failed request is reported by the request's own failure listener.
 */
public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;
    public final Activity activity;
    public final ResultMonitor request;
    public final IarListenerHolder holder;

    public ReviewCompleteListener(ReviewManager manager, Activity activity, ResultMonitor request, IarListenerHolder holder) {
        this.manager = manager;
        this.activity = activity;
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        // An unsuccessful task is left alone here; getResult throws on a failed task, so this
        // check must come first.
        if (task.isSuccessful()) {
            this.manager.launchReviewFlow(this.activity, task.getResult())
                    .addOnCompleteListener(new IarResultCallback(this.request, this.holder, 1));
        }
    }
}
