/*
 * A static pass-through so Java callers read an integer preference, default first.
 */
package app.util;

/** The integer preference read, handed on to util.AppUtils. */
public final class Checks {

    public static int getPrefInt(int defaultValue, String key) { return util.AppUtils.getInt(defaultValue, key); }
}

