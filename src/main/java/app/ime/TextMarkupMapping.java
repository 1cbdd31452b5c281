package app.ime;

import reader.MarkupTool;

// Ordinal lookup table for switches over MarkupTool.
public abstract class TextMarkupMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MarkupTool.values().length];
        try {
            mapping[MarkupTool.HIGHLIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarkupTool.UNDERLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarkupTool.STRIKEOUT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarkupTool.INK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MarkupTool.COPY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }

}
