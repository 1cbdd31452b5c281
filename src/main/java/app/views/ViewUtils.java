/*
 * A single static pass-through that lets Java code set a click block on a view.
 */
package app.views;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** View helpers under this name, handed on to views.ViewUtils. */
public final class ViewUtils {

    public static void setOnClick(View view, Function0 block) { views.ViewUtils.setOnClick(view, block); }
}
