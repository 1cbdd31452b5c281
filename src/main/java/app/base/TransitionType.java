package app.base;

import kotlin.enums.EnumEntries;

import app.camera.c_2;

/**
 * Picks the animation ActivityTransitions plays when a BaseActivity starts or finishes.
 */
public enum TransitionType {

    SLIDE,

    FADE;

    private static final EnumEntries $ENTRIES = c_2.j(values());
}
