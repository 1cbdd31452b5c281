// Stand-in for the platform's hidden libcore ICU calls that androidx.core's locale matching uses
// (compat.util.LocaleUtils): hands on to android.icu.util.ULocale.
package icu;

import android.icu.util.ULocale;

import java.util.Locale;

public final class IcuHelper {
    public static String toLocaleId(Locale locale) { return ULocale.forLocale(locale).toString(); }

    public static String addLikelySubtags(String localeId) { return ULocale.addLikelySubtags(new ULocale(localeId)).toString(); }

    public static String getScript(String localeId) { return new ULocale(localeId).getScript(); }
}
