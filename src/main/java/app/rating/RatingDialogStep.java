/*
 * Packs the rating dialog's separate actions into one Function0, selected by step, so each can be
 * scheduled with ScreenUtils.runDelayed or attached as a callback. Steps wire the star taps,
 * cancel, position the card, mark the activity initialized, reveal the stars, expand the content,
 * and finish the five-star store path or the feedback path. Some steps chain others. Step 2 runs
 * step 1 after 160 ms, and step 8 runs step 7 after 320 ms, so the dialog dismisses after the
 * store is opened.
 */
package app.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.animation.ValueAnimator;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mivelor.lib.rating.RatingActivity;


import java.util.List;

import app.adapter.SharedAnimatorUpdateListener;

import util.AppUtils;
import kotlin.jvm.internal.Intrinsics;


import app.ui.ScreenUtils;


import views.ViewUtils;

public final class RatingDialogStep extends Lambda<Unit> implements Function0<Unit> {
    public final int step;
    public final RatingActivity activity;

    /**
     * The step value is not range-checked. Any value other than 0 to 8 runs the default feedback
     * branch.
     */
    public RatingDialogStep(final RatingActivity ratingActivity, final int step) {
        super(0);
        this.step = step;
        this.activity = ratingActivity;

    }
    public final void runStep() {
        int count;
        switch (this.step) {
            case 0: {
                // The stars and solidStars lists must be populated before step 0 runs. An unset
                // list throws Kotlin's uninitialized-property exception.
                List list = this.activity.stars;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stars");
                    throw null;
                }

                for(Object element : list) {
                    // Kind 0 makes the handler look the tapped view up in stars, and kind 1 in
                    // solidStars, so taps on either row yield the same position index.
                    ViewUtils.setOnClick((View) element, new StarTapHandler(this.activity, (View) element,  0));
                }

                List list3 = this.activity.solidStars;
                if (list3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("solid");
                    throw null;
                }

                for(Object el5 : list3) {
                    ViewUtils.setOnClick((View) el5, new StarTapHandler(this.activity, (View) el5,  1));
                }
                break;
            }
            case 1: {
                this.activity.dismiss(UsageEvent.DIALOG_CANCEL);
                break;
            }
            case 2: {
                ScreenUtils.runDelayed(160L, new RatingDialogStep(this.activity, 1));
                break;
            }
            case 3: {
                // With a known screen height, the space left after the top and bottom layouts is
                // split into thirds. For example, 1800 - 300 - 600 = 900 gives a top margin of
                // 300. With a height of zero, half the sum of the two heights is used instead.
                // Both heights read 0 if the layouts have not been measured yet.
                count = ScreenUtils.getScreenHeight(this.activity);
                int lh = this.activity.binding.topLayout.getMeasuredHeight();
                int lh2 = this.activity.binding.bottomLayout.getMeasuredHeight();

                // 13 is the default-argument mask: only the top margin is passed
                if (count == 0) {
                    ViewUtils.setMargins(this.activity.binding.card, 0, (lh + lh2) / 2, 0, 13);
                } else {
                    ViewUtils.setMargins(this.activity.binding.card, 0, (count - lh - lh2) / 3, 0, 13);
                }

                break;
            }
            case 4: {
                this.activity.initialized = true;
                break;
            }
            case 5: {
                List list = this.activity.stars;
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stars");
                    throw null;
                }
                // Reveals every star, passing the list size and a speed of 160 ms.
                this.activity.animateStars(list.size(), 160L, true);
                break;
            }
            case 6: {
                final int lh = this.activity.binding.topLayout.getMeasuredHeight();
                final int lh2 = this.activity.binding.bottomLayout.getMeasuredHeight();
                this.activity.binding.contentLayout.animate();

                // Animates from the top layout's height to the sum of both heights over 320 ms,
                // for example from 200 to 500. Each frame goes to a SharedAnimatorUpdateListener
                // built with 2 and the activity.
                final ValueAnimator animator = ValueAnimator.ofInt(lh, lh + lh2);
                animator.addUpdateListener(new SharedAnimatorUpdateListener(2, this.activity));
                animator.setDuration(320L);
                animator.start();
                break;
            }
            case 7: {
                this.activity.dismiss(UsageEvent.DIALOG_5_STARS);
                break;
            }
            case 8: {
                // Written before the store is opened, so the rating is marked complete and
                // store-rated whatever the user does there.
                AppUtils.putBoolean("lib_rating_completed", true);
                AppUtils.putBoolean("lib_is_store_rated", true);

                try {
                    // Tries the store app URI first. If no activity can handle it, the code opens
                    // the web page for the same package instead.
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
                } catch (ActivityNotFoundException ex) {
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
                }
                ScreenUtils.runDelayed(320L, new RatingDialogStep(this.activity, 7));
                break;
            }
            default: {
                // The feedback path marks rating complete without setting the store flag, then
                // dismisses with DIALOG_FEEDBACK.
                AppUtils.putBoolean("lib_rating_completed", true);
                this.activity.dismiss(UsageEvent.DIALOG_FEEDBACK);
                break;
            }
        }
    }

    @Override
    public Unit invoke() {
        // Every case, including default, goes to runStep, which does its own switch. Unit is
        // returned to satisfy the Function0 contract.
        switch (this.step) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                runStep();
                return Unit.INSTANCE;
        }
    }
}
