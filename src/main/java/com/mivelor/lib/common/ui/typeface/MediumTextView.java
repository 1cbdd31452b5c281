/*
 * Text view that, once built, swaps its typeface for the app config's medium face while keeping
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

public final class MediumTextView extends UnderlinedTextView {
    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        ConfigManager instance = ConfigManager.INSTANCE;
        Typeface typeface = AppContextProvider.getConfig().getTypeface(FontWeight.MEDIUM);
        setTypeface(typeface, getTypeface().getStyle());
    }
}
