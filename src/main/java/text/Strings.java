package text;

import kotlin.text.StringsKt;

/** String helpers under this name, each handed on to kotlin.text.StringsKt. */
public final class Strings {

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) { return StringsKt.startsWith(text, prefix, ignoreCase); }

    public static boolean startsWith(CharSequence text, CharSequence prefix) { return StringsKt.startsWith(text, prefix, false); }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) { return StringsKt.contains(text, other, ignoreCase); }

    /** The defaults mask of a Kotlin call is ignored: startIndex and ignoreCase are passed here. */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaults) { return StringsKt.indexOf(text, other, startIndex, ignoreCase); }

    /** The defaults mask of a Kotlin call is ignored: startIndex and ignoreCase are passed here. */
    public static int indexOf(CharSequence text, char c, int startIndex, boolean ignoreCase, int defaults) { return StringsKt.indexOf(text, c, startIndex, ignoreCase); }

    public static boolean isBlank(CharSequence text) { return StringsKt.isBlank(text); }

    public static CharSequence trim(CharSequence text) { return StringsKt.trim(text); }

    /** The text without the prefix, when it starts with it. */
    public static String removePrefix(CharSequence prefix, String text) { return StringsKt.removePrefix(text, prefix); }
}
