/*
 * Turns a system back press into the owning screen's own back handling: handleOnBackPressed casts
 * owner according to kind and calls into that screen. super(true) makes the callback enabled from
 * the start, so it takes presses as soon as it is added to a dispatcher. owner and kind must
 * match; a mismatch throws ClassCastException on the first press, not at construction.
 */
package androidx.fragment.app;

import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import app.camera.SurfaceRequestHolder;
import app.promo.Action;

import app.rating.UsageEvent;

import app.base.BaseActivity;

import com.google.android.gms.measurement.core.GoogleAppMeasurementActivity;
import com.mivelor.lib.rating.RatingActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

/**
 * The back-press callbacks the screens register, one class for several owners: kind says which
 * (0 a FragmentManager, 1 the measurement screen, 2 a BaseActivity, 3 the rating screen).
 * enabledChangedCallback is the hook the copied dispatcher androidx.activity.BackCallbackDispatcher
 * sets; the served callback reports no state change, so it runs when the callback is removed from
 * that dispatcher.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object owner;
    /**
     * Assigned from outside this class and null until a dispatcher sets it.
     */
    public Function0 enabledChangedCallback;

    public BackPressCallback(Object owner, int kind) {
        super(true);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.kind;
        // Both fields are final, so a callback keeps one owner and one behaviour for its whole
        // lifetime.
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // Pending transactions run first. The fragment back stack pops while it has
                // entries, otherwise the press goes on to the activity's dispatcher.
                ((FragmentManager) owner).handleOnBackPressed();
                break;
            case 1:
                GoogleAppMeasurementActivity googleAppMeasurementActivity = (GoogleAppMeasurementActivity) owner;
                // Acts only while cardShown is set. A missing binding throws through Intrinsics.throwUninitializedPropertyAccessException.
                if (!googleAppMeasurementActivity.cardShown) {
                    break;
                }
                SurfaceRequestHolder binding = googleAppMeasurementActivity.binding;
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached; it only ends the branch.
                if (binding != null) {
                    ((CardView) binding.surfaceCompleter).setVisibility(View.GONE);
                    googleAppMeasurementActivity.reportAction(Action.CLOSE);
                    googleAppMeasurementActivity.close();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 2:
                ((BaseActivity) owner).handleBackPress();
                break;
            // Every kind from 3 upwards lands here, so any such kind needs a RatingActivity owner.
            default:
                RatingActivity ratingActivity = (RatingActivity) owner;
                // Dismisses only after the activity has finished initializing.
                if (ratingActivity.initialized) {
                    ratingActivity.dismiss(UsageEvent.DIALOG_CANCEL);
                }
                break;
        }
    }
}
