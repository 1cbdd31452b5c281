/*
 * Makes every ReviewManagerFactory.create call return a new FakeReviewManager for the given
 * context. In-app review requests therefore complete locally.
 */
package com.mivelor.pdf;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.testing.FakeReviewManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host addition for Robolectric: the Play Store's review service can't be reached here, so a test
 * that asks for it gets the review library's own FakeReviewManager from the factory.
 */
@Implements(ReviewManagerFactory.class)
public class ShadowReviewManagerFactory {

    @Implementation
    protected static ReviewManager create(Context context) {
        // A separate fake on each call, so no state is shared between callers.
        return new FakeReviewManager(context);
    }
}
