/*
 * Each invoke presses the view at once and posts its release on the view after duration
 * milliseconds. Every call posts its own release.
 */
package anim;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Flashes a row in its pressed state for the given time, to show which setting changed.
 */
public final class HighlightAnimation extends Lambda implements Function0 {

    public final View view;
    public final long duration;

    public HighlightAnimation(View view, Long duration) {
        super(0);
        this.view = view;
        // Unboxing a null Long here throws NullPointerException.
        this.duration = duration;
    }

    @Override
    public final Object invoke() {
        view.setPressed(true);
        view.postDelayed(() -> view.setPressed(false), duration);
        return Unit.INSTANCE;
    }
}
