package intrinsics;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import com.google.android.material.resources.MaterialResources;

/**
 * Library statics called under this short name: Kotlin's equality and null check, handed on to
 * kotlin.jvm.internal.Intrinsics, and Material's colour-list lookup.
 */
public final class Intrinsics {

    public static boolean areEqual(Object first, Object second) { return kotlin.jvm.internal.Intrinsics.areEqual(first, second); }

    public static void checkNotNull(Object value) { kotlin.jvm.internal.Intrinsics.checkNotNull(value); }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) { return MaterialResources.getColorStateList(context, attributes, index); }
}
