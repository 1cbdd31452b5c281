/*
 * Lets Kotlin code set a click block or a view's visibility without naming a class; each call
 * passes straight through.
 */
package app.ui

import android.view.View

/** View helpers called as top-level functions, handed on to views.ViewUtils. */
fun setOnClick(view: View, block: Function0<*>) = views.ViewUtils.setOnClick(view, block)

fun setVisible(view: View, visible: Boolean) = views.ViewUtils.setVisible(view, visible)
