/*
 * Static calls that forward unchanged to util.AppUtils, so reads and writes here share its single
 * preferences store and its analytics event naming.
 */
package shared;

import util.AppUtils;

/** Preference and analytics helpers under this name, handed on to util.AppUtils. */
public final class Kotlin {

    public static String getString(String key, String defaultValue) { return AppUtils.getString(key, defaultValue); }

    public static void putString(String key, String value) { AppUtils.putString(key, value); }

    /**
     * The int pair takes the value first and the key second, unlike the string and boolean calls.
     */
    public static int getInt(int defaultValue, String key) { return AppUtils.getInt(defaultValue, key); }

    public static void putInt(int value, String key) { AppUtils.putInt(value, key); }

    public static void putBoolean(String key, boolean value) { AppUtils.putBoolean(key, value); }

    public static void logReaderAction(Enum<?> action) { AppUtils.logAction(action); }
}
