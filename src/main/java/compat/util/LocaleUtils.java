/*
 * Decides whether two locales belong to one family. Equal locales match and different languages
 * never do; past that, an en-XA or ar-XB pseudo-locale on either side fails. ICU likely subtags
 * then give the first locale a script: with one, both scripts must be equal, and without one, the
 * countries decide.
 */
package compat.util;

import icu.IcuHelper;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = {
            Locale.forLanguageTag("en-XA"),

            Locale.forLanguageTag("ar-XB"),
    };


    public static Locale parseLocale(String tag) {
        return Locale.forLanguageTag(tag);
    }


    public static boolean isSameLocaleFamily(Locale a, Locale b) {
        if (a.equals(b)) {
            return true;
        }

        if (!a.getLanguage().equals(b.getLanguage())) {
            return false;
        }

        // Pseudo locales

        for (Locale p : PSEUDO_LOCALES) {
            if (p.equals(a)) {
                return false;
            }
        }

        for (Locale p : PSEUDO_LOCALES) {
            if (p.equals(b)) {
                return false;
            }
        }

        String localeIdA = IcuHelper.toLocaleId(a);

        String likelySubtagsA = IcuHelper.addLikelySubtags(localeIdA);

        String scriptA = IcuHelper.getScript(likelySubtagsA);

        if (scriptA.isEmpty()) {
            String countryA = a.getCountry();
            String countryB = b.getCountry();

            // An empty country on the first locale matches any country on the second, but an empty
            // country on the second matches only an empty first.
            return countryA.isEmpty() || countryA.equals(countryB);
        }

        String localeIdB = IcuHelper.toLocaleId(b);
        String likelySubtagsB = IcuHelper.addLikelySubtags(localeIdB);
        String scriptB = IcuHelper.getScript(likelySubtagsB);

        return scriptA.equals(scriptB);
    }

}
