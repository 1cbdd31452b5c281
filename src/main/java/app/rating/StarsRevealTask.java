/*
 * Reveals one star pair at the given index. The solid star fades to full opacity while the plain
 * star animates from 0 to 1, both with no delay.
 */
package app.rating;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import com.mivelor.lib.rating.RatingActivity;




import views.ViewUtils;

public final class StarsRevealTask extends Lambda<Unit> implements Function0<Unit> {
    public final RatingActivity activity;
    public final int index;
    public final long speed;


    public StarsRevealTask(RatingActivity ratingActivity, int index, long speed) {
        super(0);
        this.activity = ratingActivity;
        this.index = index;
        this.speed = speed;
    }


    @Override
    public Unit invoke() {
        RatingActivity ratingActivity = this.activity;

        // Both animations last twice the speed, for example 320 ms for a speed of 160. The index
        // must be valid in both lists, or get throws.
        long solidDuration = this.speed * 2;
        ViewUtils.fadeTo((View) ratingActivity.solidStars.get(this.index), 1.0f, solidDuration, 0L);

        long starDuration = this.speed * 2;
        ViewUtils.animateFromTo((View) ratingActivity.stars.get(this.index), 0.0f, 1.0f, starDuration, 0L, true);
        return Unit.INSTANCE;
    }


}
