/*
 * Maps TransitionType ordinals to switch case numbers: SLIDE to 1, FADE to 2, and every other
 * constant to 0.
 */
package app.ui;

import app.base.TransitionType;

public abstract class TransitionMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[TransitionType.values().length];
        try {
            // NoSuchFieldError is caught, so a constant missing at run time leaves its slot at 0
            // instead of failing class setup.
            mapping[TransitionType.SLIDE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TransitionType.FADE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
