/*
 * Maps Orientation ordinals to case numbers, AUTO 1, PORTRAIT 2 and LANDSCAPE 3. Any unassigned or
 * missing constant keeps 0.
 */
package reader;

public abstract class RotationMappings {
    public static final int[] $EnumSwitchMapping$0;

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
    }
}
