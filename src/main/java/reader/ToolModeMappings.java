/*
 * Holds two ordinal-indexed tables: Orientation (AUTO 1, PORTRAIT 2, LANDSCAPE 3) and
 * AnnotationTool numbered COPY 1 through INK 5. That tool order differs from AnnotationMappings,
 * so case numbers are only meaningful against switches built on this same array.
 */
package reader;

public abstract class ToolModeMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] orientations = new int[Orientation.values().length];
        try {
            orientations[Orientation.AUTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            orientations[Orientation.PORTRAIT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            orientations[Orientation.LANDSCAPE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = orientations;
        // A NoSuchFieldError on one tool leaves only that slot at 0, and the remaining tools are
        // still assigned.
        int[] toolModes = new int[AnnotationTool.values().length];
        try {
            toolModes[AnnotationTool.COPY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.HIGHLIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.UNDERLINE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.STRIKEOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[AnnotationTool.INK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = toolModes;
    }
}
