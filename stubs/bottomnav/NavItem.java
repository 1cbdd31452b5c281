package bottomnav;

/** Stand-in for AHBottomNavigation's item (not served): a tab's title and icon resources. */
public final class NavItem {
    public final int titleRes;
    public int drawableRes;

    public NavItem(int titleRes, int drawableRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
    }
}
