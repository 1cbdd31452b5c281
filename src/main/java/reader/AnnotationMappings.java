/*
 * Builds a lookup table from AnnotationTool ordinals to fixed case numbers, INK 1 through
 * STRIKEOUT 5, so a switch can branch on a stable int rather than on the ordinal.
 */
package reader;

public abstract class AnnotationMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] toolModes = new int[AnnotationTool.values().length];
        try {
            // Each entry has its own try, so a constant that is missing at runtime leaves only its
            // slot at 0 and the other constants are still filled in.
            toolModes[AnnotationTool.INK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.COPY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.UNDERLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.STRIKEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = toolModes;
    }
}
