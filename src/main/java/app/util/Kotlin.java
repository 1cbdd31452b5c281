/*
 * Static pass-throughs for converting dp to pixels and logging an action enum.
 */
package app.util;

import util.AppUtils;

/** Reader helpers under this name, handed on to util.AppUtils. */
public final class Kotlin {

    public static int dpToPx(float dp) { return AppUtils.dpToPx(dp); }

    public static void logEvent(Enum<?> action) { AppUtils.logAction(action); }
}
