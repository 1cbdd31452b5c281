// Stand-in for Material's motion interpolators; the emphasized curve is not in the served Material
// 1.4, so it is a cubic curve that starts fast and settles slowly.
package app.anim;

import android.animation.TimeInterpolator;
import android.view.animation.PathInterpolator;

import com.google.android.material.animation.AnimationUtils;

public final class Interpolators {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator EMPHASIZED_INTERPOLATOR = new PathInterpolator(0.2f, 0f, 0f, 1f);
}
