package animation

import android.app.Activity
import app.base.TransitionType
import app.transition.ActivityTransitions

/** Plays the closing animation of the given type on a screen that finishes. */
fun Activity.playExitAnimation(type: TransitionType) = ActivityTransitions.applyExit(this, type)
