/*
 * Edit text that lets a caller see key events before the input method does, takes its typeface
 * from a font weight chosen by attribute, and can recolour its text cursor. The listener set
 * through setKeyPreImeListener gets the key code and the event. Returning true consumes the key;
 * otherwise normal handling runs.
 */
package com.mivelor.lib.common.ui.typeface;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.mivelor.pdf.R;

import app.ui.FontWeight;
import app.ui.ScreenUtils;

import config.ConfigManager;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import provider.AppContextProvider;

public final class ImeDetectiveEditText extends AppCompatEditText {
    /**
     * Takes an Integer key code and a KeyEvent and has to return a Boolean, which onKeyPreIme
     * casts and unboxes. Null means nothing is intercepted.
     */
    public Function2 keyPreImeListener;

    public final void setKeyPreImeListener(Function2 listener) {
        this.keyPreImeListener = listener;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Function2 listener = this.keyPreImeListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            if (((Boolean) listener.invoke(Integer.valueOf(keyCode), event)).booleanValue()) {
                return true;
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Acts only on Q and later, where setTextCursorDrawable exists; older levels keep the theme's
     * cursor. The cursor is a bar 2 dp wide and as tall as the text size in pixels, and both
     * gradient stops share one colour, so no gradient shows.
     */
    public final void setCursorDrawableColor(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            int color = ScreenUtils.getColor(context, colorRes);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
            gradientDrawable.setSize(ScreenUtils.dpToPx(context, 2.0f), (int) getTextSize());
            setTextCursorDrawable(gradientDrawable);
        }
    }

    public ImeDetectiveEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray attributes = null;
        try {
            // editTextStyle is the default style attribute, so a theme's edit text style can also
            // supply imeFontWeight.
            attributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.ImeDetectiveEditText, R.attr.editTextStyle, 0);
            FontWeight fontWeight = FontWeight.REGULAR;
            // imeFontWeight holds a FontWeight index. An index that matches no weight leaves
            // REGULAR.
            int index = attributes.getInt(R.styleable.ImeDetectiveEditText_imeFontWeight, fontWeight.getIndex());
            ConfigManager instance = ConfigManager.INSTANCE;
            ConfigManager provider = AppContextProvider.getConfig();
            FontWeight.Companion.getClass();
            // Map the stored index to its weight, falling back to REGULAR
            if (index == FontWeight.LIGHT.getIndex()) {
                fontWeight = FontWeight.LIGHT;
            } else if (index != FontWeight.REGULAR.getIndex()) {
                if (index == FontWeight.MEDIUM.getIndex()) {
                    fontWeight = FontWeight.MEDIUM;
                } else if (index == FontWeight.SEMIBOLD.getIndex()) {
                    fontWeight = FontWeight.SEMIBOLD;
                } else if (index == FontWeight.BOLD.getIndex()) {
                    fontWeight = FontWeight.BOLD;
                }
            }
            // Keeps the current style bits, such as italic, while swapping in the configured face
            // for the chosen weight.
            setTypeface(provider.getTypeface(fontWeight), getTypeface().getStyle());
        } finally {
            // The finally block recycles the TypedArray whether or not reading the font weight
            // succeeded.
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }
}
