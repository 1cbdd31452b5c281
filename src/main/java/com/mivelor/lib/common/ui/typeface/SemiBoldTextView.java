/*
 * Text view that, once built, swaps its typeface for the app config's semibold face while keeping
 * the style, such as italic, that UnderlinedTextView already applied from attributes.
 */
package com.mivelor.lib.common.ui.typeface;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import app.ui.FontWeight;

import config.ConfigManager;

import kotlin.jvm.internal.Intrinsics;

import provider.AppContextProvider;

import app.ui.UnderlinedTextView;

public final class SemiBoldTextView extends UnderlinedTextView {
    public SemiBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        ConfigManager instance = ConfigManager.INSTANCE;
        Typeface typeface = AppContextProvider.getConfig().getTypeface(FontWeight.SEMIBOLD);
        setTypeface(typeface, getTypeface().getStyle());
    }
}
