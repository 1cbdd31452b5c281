package reader;

/**
 * INK is case 1 in this table. It does not share numbering with ToolModeMappings.
 */
public abstract class AnnotationMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] toolModes = new int[ToolMode.values().length];
        try {
            toolModes[ToolMode.INK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[ToolMode.COPY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[ToolMode.HIGHLIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[ToolMode.UNDERLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            toolModes[ToolMode.STRIKEOUT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = toolModes;
    }
}
