/*
 * Kotlin extensions that call views.ViewUtils; fade is always a 300 ms fade-in with no end action.
 */
package viewutil

import android.view.View

import anim.FlingDirection

/** View helpers called as extensions, handed on to views.ViewUtils. */
fun View.setOnClick(block: Function0<*>) = views.ViewUtils.setOnClick(this, block)

fun View.show() = views.ViewUtils.show(this)

fun View.fade() = views.ViewUtils.fadeIn(this, views.ViewUtils.ANIMATION_MILLIS, null, 0)

fun View.slide(from: FlingDirection) = views.ViewUtils.slideIn(this, from)
