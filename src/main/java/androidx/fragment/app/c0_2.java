package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;
import androidx.cardview.widget.CardView;

import app.camera.SurfaceRequestHolder;
import app.promo.Action;

import app.rating.UsageEvent;

import app.base.BaseActivity;

import com.google.android.gms.measurement.core.GoogleAppMeasurementActivity;
import com.mivelor.lib.rating.RatingActivity;

import kotlin.jvm.functions.Function0;

import o5.s5_2;

/**
 * The back-press callbacks the screens register, one class for several owners: d says which
 * (0 a FragmentManager, 1 the measurement screen, 2 a BaseActivity, 3 the rating screen), e is the
 * owner. c is the hook the copied dispatcher androidx.activity.b0_2 sets; the served callback
 * reports no state change, so it runs when the callback is removed from that dispatcher.
 */
public final class c0_2 extends OnBackPressedCallback {
    public final int d;
    public final Object e;
    public Function0 c;

    public c0_2(Object owner, int kind) {
        super(true);
        this.d = kind;
        this.e = owner;
    }

    @Override
    public final void handleOnBackPressed() {
        int kind = this.d;
        Object owner = this.e;
        switch (kind) {
            case 0:
                // Pending transactions run first. The fragment back stack pops while it has
                // entries, otherwise the press goes on to the activity's dispatcher.
                ((FragmentManager) owner).handleOnBackPressed();
                break;
            case 1:
                GoogleAppMeasurementActivity googleAppMeasurementActivity = (GoogleAppMeasurementActivity) owner;
                // Acts only while O is set. A missing binding throws through s5_2.j0.
                if (!googleAppMeasurementActivity.O) {
                    break;
                }
                SurfaceRequestHolder binding = googleAppMeasurementActivity.L;
                if (binding != null) {
                    ((CardView) binding.surfaceCompleter).setVisibility(8);
                    googleAppMeasurementActivity.r(Action.CLOSE);
                    googleAppMeasurementActivity.q();
                    break;
                } else {
                    s5_2.j0("binding");
                    throw null;
                }
            case 2:
                ((BaseActivity) owner).handleBackPress();
                break;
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
