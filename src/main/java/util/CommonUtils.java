package util;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kotlin.jvm.internal.Intrinsics;

import views.ViewUtils;

/**
 * Scanner helpers: Kotlin's null checks handed on to Intrinsics, view sizes and margins, names.
 */
public final class CommonUtils {

    public static void checkNotNullParameter(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void checkNotNullExpressionValue(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void checkNotNull(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean areEqual(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void throwUninitializedPropertyAccessException(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static void throwUninitializedProperty(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static int dpToPx(float dp) { return AppUtils.dpToPx(dp); }

    public static String formatDate(String pattern, Date date) { return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date); }

    /** A name no other file or folder has, for a fresh working folder. */
    public static String uniqueName() { return UUID.randomUUID().toString(); }

    public static void resizeView(View view, int width, int height) { ViewUtils.resize(view, width, height); }

    /** Sets the view's height in pixels (the scanner's header, camera and footer bands). */
    public static void setTopMargin(View view, int width, int height) { ViewUtils.resize(view, width, height); }
}
