package s5;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** View helpers under this name, each handed on to views.ViewUtils. */
public final class ViewUtils {

    public static void setOnClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    public static void setMargins(View view, int left, int top, int right, int defaults) { views.ViewUtils.setMargins(view, left, top, right, defaults); }

    public static void fadeTo(View view, float alpha, long durationMillis, long delayMillis) { views.ViewUtils.fadeTo(view, alpha, durationMillis, delayMillis); }

    public static void animateFromTo(View view, float from, float to, long durationMillis, long delayMillis, boolean withAlpha) { views.ViewUtils.animateFromTo(view, from, to, durationMillis, delayMillis, withAlpha); }

    public static void setTopMargin(View view, int start, int top) { views.ViewUtils.setTopMargin(view, start, top); }

    public static void show(View view) { views.ViewUtils.show(view); }

    public static void hide(View view) { views.ViewUtils.hide(view); }

    public static void setClickAction(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }

    public static void setSize(View view, int width, int height) { views.ViewUtils.setSize(view, width, height); }
}
