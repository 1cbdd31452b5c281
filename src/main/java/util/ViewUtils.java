/*
 * Mostly forwards to views.ViewUtils; only sameRect is computed here.
 */
package util;

import android.view.View;

import com.artifex.mupdf.fitz.Rect;

import kotlin.jvm.functions.Function0;

/** View helpers under this name, each handed on to views.ViewUtils. */
public final class ViewUtils {

    public static void show(View view) { views.ViewUtils.show(view); }

    public static void hide(View view) { views.ViewUtils.hide(view); }

    /**
     * Same call as hide: sets GONE.
     */
    public static void hideView(View view) { views.ViewUtils.hide(view); }

    public static void setOnClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    /**
     * Fades in through views.ViewUtils.fadeIn; bit 1 of defaults picks the 300 ms duration over
     * durationMillis.
     */
    public static void fade$default(View view, long durationMillis, Function0 end, int defaults) { views.ViewUtils.fadeIn(view, durationMillis, end, defaults); }

    /** True when both page rectangles have the same corners. */
    public static boolean sameRect(Rect a, Rect b) {
        // Exact float equality on all four coordinates, so rectangles that differ only by rounding
        // compare unequal.
        return a.x0 == b.x0 && a.y0 == b.y0 && a.x1 == b.x1 && a.y1 == b.y1;
    }
}
