package app.base;

import enums.a_2;

import app.camera.c_2;

/**
 * Picks the animation ActivityTransitions plays when a BaseActivity starts or finishes.
 */
public enum TransitionType {

    SLIDE,

    FADE;

    private static final a_2 $ENTRIES = c_2.j(values());
}
