/*
 * Text view that switches paint underlining from its first styleable attribute, resolved through
 * the theme with textViewStyle as the default style. The TypedArray is recycled in finally, so it
 * is released even when reading the attribute throws.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mivelor.pdf.R;

import kotlin.jvm.internal.Intrinsics;

public abstract class UnderlinedTextView extends AppCompatTextView {
    public UnderlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.UnderlinedTextView,
                    android.R.attr.textViewStyle,
                    0
            );
            // Attribute 0 of R.styleable.UnderlinedTextView turns underlining on. It is off

            // when unset.
            getPaint().setUnderlineText(a.getBoolean(0, false));
        } finally {
            // The null check covers obtainStyledAttributes throwing before the array is assigned.
            if (a != null) a.recycle();
        }
    }
}
