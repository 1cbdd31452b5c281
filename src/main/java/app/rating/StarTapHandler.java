/*
 * Click callback for one star view. It finds the view's position in the activity's stars or
 * solidStars list, chosen by kind, and passes that index to selectStar. Because each handler holds
 * the view it was created for, the index is computed at tap time from the current list contents.
 */
package app.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.mivelor.lib.rating.RatingActivity;


import java.util.List;

import kotlin.jvm.internal.Intrinsics;



public final  class StarTapHandler extends Lambda implements Function0 {
    public final int kind;
    public final RatingActivity activity;
    public final View star;

    public StarTapHandler(
        final RatingActivity ratingActivity,
        final View star,
        final int kind
        ) {
        super(0);
        this.kind = kind;
        this.activity = ratingActivity;
        this.star = star;
    }


    public final void onStarTapped() {
        final int kind = this.kind;

        int index;
        if (kind == 0) {
            List list = this.activity.stars;
            if (list == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stars");
                throw null;
            }
            // indexOf returns -1 when the view is not in the list, and that value is passed to
            // selectStar unchanged.
            index = list.indexOf(this.star);
        } else {
            List list2 = this.activity.solidStars;
            if (list2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("solid");
                throw null;
            }
            index = list2.indexOf(this.star);
        }
        this.activity.selectStar(index);
    }

    @Override
    public Object invoke() {
        // Every kind leads to onStarTapped; kind only matters inside that method.
        switch (this.kind) {
            case 0:
            case 1:
            default:
            {
                onStarTapped();
                return Unit.INSTANCE;
            }
        }
    }

}
