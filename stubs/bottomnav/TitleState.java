package bottomnav;

/** Stand-in for AHBottomNavigation's title modes (not served). */
public enum TitleState {
    ALWAYS_SHOW
}
