/*
 * Static helpers: an integer preference read by default and key, and a name fixed once per
 * process.
 */
package checks;

import util.AppUtils;

/**
 * The app's preference reads and the scan's working folder name.
 */
public final class CheckUtils {

    public static int getIntPref(int defaultValue, String key) { return AppUtils.getInt(defaultValue, key); }

    /** The scan's own working folder under cache/temp: one name for the process, which the walk skips. */
    public static final String UNIQUE_NAME = util.CommonUtils.uniqueName();

    /**
     * Returns the value computed when the class loaded, so every call in one process gives the
     * same string.
     */
    public static String uniqueName() { return UNIQUE_NAME; }
}
