/*
 * Assigns each of five AnnotationTool constants a fixed case number from 1 to 5, indexed by
 * ordinal; any tool without an entry stays 0.
 */
package app.ime;

import reader.AnnotationTool;

// Ordinal lookup table for switches over AnnotationTool.
public abstract class TextMarkupMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the enum when the class loads, so every ordinal has a slot.
        int[] mapping = new int[AnnotationTool.values().length];
        try {
            // Each entry sits in its own try, so a constant missing at run time throws
            // NoSuchFieldError and leaves only its own slot at 0.
            mapping[AnnotationTool.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationTool.UNDERLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationTool.STRIKEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationTool.INK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnnotationTool.COPY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
