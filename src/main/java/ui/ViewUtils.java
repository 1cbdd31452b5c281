/*
 * Static helpers that pass each call to views.ViewUtils unchanged, so behaviour and defaults live
 * there. Several names share one target, such as show and setVisible.
 */
package ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import anim.FlingDirection;

import kotlin.jvm.functions.Function0;

/** View helpers under this name, each handed on to views.ViewUtils. */
public final class ViewUtils {

    public static void show(View view) { views.ViewUtils.show(view); }

    public static void hide(View view) { views.ViewUtils.hide(view); }

    /**
     * Same call as show: sets VISIBLE.
     */
    public static void setVisible(View view) { views.ViewUtils.show(view); }

    /**
     * Same call as hide: sets GONE, so the view takes no layout space.
     */
    public static void setGone(View view) { views.ViewUtils.hide(view); }

    public static void setOnClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    /**
     * This goes to setOnClick, not views.ViewUtils.onClick, so the listener is built with mode 1
     * rather than 0.
     */
    public static void onClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    public static void afterLayout(View view, Function0 block) { views.ViewUtils.afterLayout(view, block); }

    public static void resize(View view, int width, int height) { views.ViewUtils.resize(view, width, height); }

    public static void setBackgroundColorRes(View view, int colorRes) { views.ViewUtils.setBackgroundColorRes(view, colorRes); }

    public static void setBackgroundTint(View view, int colorRes) { views.ViewUtils.setBackgroundTint(view, colorRes); }

    public static void setTextColorRes(TextView view, int colorRes) { views.ViewUtils.setTextColorRes(view, colorRes); }

    public static void setImageTint(ImageView view, int colorRes) { views.ViewUtils.setImageTint(view, colorRes); }

    /**
     * Bit 1 of defaults swaps durationMillis for the 300 ms default; e.g. defaults 1 with 50 still
     * fades over 300 ms.
     */
    public static void fadeIn(View view, long durationMillis, Function0 end, int defaults) { views.ViewUtils.fadeIn(view, durationMillis, end, defaults); }

    /**
     * Always uses the 300 ms default duration.
     */
    public static void fadeOut(View view, Function0 end) { views.ViewUtils.fadeOut(view, end); }

    public static void slideIn(View view, FlingDirection from) { views.ViewUtils.slideIn(view, from); }

    public static void slideOut(View view, FlingDirection to) { views.ViewUtils.slideOut(view, to); }
}
