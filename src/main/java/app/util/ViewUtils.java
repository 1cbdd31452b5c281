/*
 * Static helpers for Java callers. Most pass straight through to views.ViewUtils, while intersects
 * and setIconClickable compute their result here from their arguments alone.
 */
package app.util;

import android.view.View;

import anim.FlingDirection;

import com.artifex.mupdf.fitz.Rect;
import com.google.android.material.internal.CheckableImageButton;

import kotlin.jvm.functions.Function0;

/**
 * View helpers under this name, each handed on to views.ViewUtils, plus the overlap test of page
 * rectangles and the clickable state of an end icon.
 */
public final class ViewUtils {

    public static void show(View view) { views.ViewUtils.show(view); }

    public static void hide(View view) { views.ViewUtils.hide(view); }

    public static void setOnClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    public static void fadeIn(View view, long durationMillis, Function0 end, int defaults) { views.ViewUtils.fadeIn(view, durationMillis, end, defaults); }

    public static void fadeOut(View view, Function0 end) { views.ViewUtils.fadeOut(view, end); }

    public static void slideIn(View view, FlingDirection from) { views.ViewUtils.slideIn(view, from); }

    public static void slideOut(View view, FlingDirection to) { views.ViewUtils.slideOut(view, to); }

    /** True when the two page rectangles overlap. */
    public static boolean intersects(Rect a, Rect b) {
        // The comparisons are strict, so rectangles that only share an edge do not overlap: a with
        // x1 = 10 and b with x0 = 10 give false.
        return a.x0 < b.x1 && b.x0 < a.x1 && a.y0 < b.y1 && b.y0 < a.y1;
    }

    /** The icon takes clicks when it has a click listener, long clicks when one is given. */
    public static void setIconClickable(CheckableImageButton icon, View.OnLongClickListener onLongClick) {
        // The click state follows whatever listener is already set on the icon, so set the click
        // listener before calling this.
        boolean clickable = icon.hasOnClickListeners();
        icon.setClickable(clickable);
        icon.setLongClickable(onLongClick != null);
        // The icon is focusable whenever either kind of click is taken, so an icon with only a
        // long-click listener can still receive focus.
        icon.setFocusable(clickable || onLongClick != null);
    }
}
