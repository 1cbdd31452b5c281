// Stand-in for Material's CalendarItemStyle, which Material keeps package-private (the copied
// date picker code names it): the style resource of one kind of calendar day.
package calendar;

import android.content.Context;

public final class ItemStyle {
    public final int styleResId;

    private ItemStyle(int styleResId) {
        this.styleResId = styleResId;
    }

    /**
     * Keeps only the id; Material's create reads the style's colors, insets and shape.
     */
    public static ItemStyle create(Context context, int styleResId) {
        return new ItemStyle(styleResId);
    }
}
