/*
 * Slides the splash logo up by the given distance over 600 ms and, when the animation ends, runs
 * the stored end action through a TaskRunnable.
 */
package app.ui.handlers;

import android.widget.ImageView;

import com.mivelor.pdf.ui.activity.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.listener.TaskRunnable;


import splash.SplashBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SplashLogoAnimation extends Lambda implements Function0 {
    public final SplashActivity activity;
    public final float distance;
    /**
     * Typed as Function0, but the constructor only accepts a SplashActionRunnable.
     */
    public final Function0 endAction;

    /**
     * Animates the splash logo upward by [distance], invoking [endAction] on completion.
     */
    public SplashLogoAnimation(SplashActivity activity, float distance, SplashActionRunnable endAction) {
        super(0);
        this.activity = activity;
        this.distance = distance;
        this.endAction = endAction;
    }

    @Override
    public final Object invoke() {
        SplashActivity splashActivity = this.activity;
        // The binding must be set before invoke runs, otherwise this access throws.
        SplashBinding binding = splashActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding.logo).animate().translationY(-this.distance).setDuration(600L)
                                   .withEndAction(new TaskRunnable(6, this.endAction)).start();
        return Unit.INSTANCE;
    }
}
