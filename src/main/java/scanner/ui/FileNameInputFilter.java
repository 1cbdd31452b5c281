/*
 * An Android InputFilter for file-name text that strips one '/' or '\\' from the end of the
 * inserted text; both kinds behave the same.
 */
package scanner.ui;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileNameInputFilter implements InputFilter {

    /**
     * Chooses a branch in filter, but every value, 0 or any other, runs the same logic.
     */
    public final int kind;

    public FileNameInputFilter(int kind) { this.kind = kind; }

    // Drops a trailing path separator from the inserted text.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kind = this.kind;
        CharSequence filtered = null;
        switch (kind) {
            case 0 :
                Intrinsics.checkNotNull(source);
                // Empty input returns null, which InputFilter treats as keeping the edit
                // unchanged. Only the last character of the whole source is checked, so pasting
                // "a//" yields "a/".
                if (source.length() != 0) {
                    int lastIndex = source.length() - 1;
                    if (StringsKt.indexOf("/\\", source.charAt(lastIndex), 0, false) > -1) {
                        filtered = source.subSequence(0, lastIndex);
                    }
                }
                return filtered;
            default :
                Intrinsics.checkNotNull(source);
                if (source.length() != 0) {
                    int lastIndex = source.length() - 1;
                    if (StringsKt.indexOf("/\\", source.charAt(lastIndex), 0, false) > -1) {
                        filtered = source.subSequence(0, lastIndex);
                    }
                }
                return filtered;
        }
    }
}
