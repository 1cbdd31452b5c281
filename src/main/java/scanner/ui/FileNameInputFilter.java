package scanner.ui;

import android.text.InputFilter;
import android.text.Spanned;

import com.mivelor.pdf.scanner.ScanActivity;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileNameInputFilter implements InputFilter {

    public final int kind;

    public FileNameInputFilter(int i) { this.kind = i; }

    // Drops a trailing path separator from the inserted text.
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i7, Spanned spanned, int i8, int i9) {
        int i10 = this.kind;
        CharSequence charSequence2 = null;
        // Both kinds run the same check.
        switch (i10) {
            case 0 :
                int i11 = ScanActivity.DEFAULT_MODE;
                Intrinsics.checkNotNull(charSequence);
                if (charSequence.length() != 0) {
                    int length = charSequence.length() - 1;
                    if (StringsKt.indexOf("/\\", charSequence.charAt(length), 0, false) > -1) {
                        charSequence2 = charSequence.subSequence(0, length);
                    }
                }
                return charSequence2;
            default :
                Intrinsics.checkNotNull(charSequence);
                if (charSequence.length() != 0) {
                    int length2 = charSequence.length() - 1;
                    if (StringsKt.indexOf("/\\", charSequence.charAt(length2), 0, false) > -1) {
                        charSequence2 = charSequence.subSequence(0, length2);
                    }
                }
                return charSequence2;
        }
    }
}
