/*
 * Each recordOpen bumps a process counter, then today's stored counter, then adds today to the
 * stored set of days; the set getters hand back copies, so callers edit them and save them back.
 */
package tracking;

import java.util.HashSet;
import java.util.Set;


import util.AppUtils;
import util.Helpers;

/**
 * Counts app opens in the app's preferences: per day (app_open_count_yyyyMMdd), the days with an
 * open, and the screens entered at least once.
 */
public final class AppOpenTracker {

    /** Opens in this process. */
    public static int openCount;

    /** Records one open of the app, today. */
    public static void recordOpen() {
        // Kept in memory only, so it starts again at 0 in each new process.
        openCount++;
        String today = Helpers.todayKey();
        // Read, add one, write under the same key; the first open of a day reads the default 0 and
        // stores 1.
        AppUtils.putInt(AppUtils.getInt(0, "app_open_count_".concat(today)) + 1, "app_open_count_".concat(today));
        Set<String> days = getOpenDays();
        // A copy is edited because the set SharedPreferences returns must not be modified; adding
        // today again leaves the set unchanged.
        days.add(today);
        AppUtils.preferences.edit().putStringSet("app_open_days", days).apply();
    }

    public static Set<String> getOpenDays() {
        return new HashSet<>(AppUtils.preferences.getStringSet("app_open_days", new HashSet<>()));
    }

    public static Set<String> getEnteredViews() {
        return new HashSet<>(AppUtils.preferences.getStringSet("app_entered_views", new HashSet<>()));
    }

    public static void saveEnteredViews(Set<String> views) {
        AppUtils.preferences.edit().putStringSet("app_entered_views", views).apply();
    }
}
