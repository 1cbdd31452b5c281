/*
 * Helpers that forward to AppUtils and views.ViewUtils, plus date formatting and random names
 * built here.
 */
package util;

import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import views.ViewUtils;

/**
 * Scanner helpers: view sizes and margins, dates and names.
 */
public final class CommonUtils {

    public static int dpToPx(float dp) { return AppUtils.dpToPx(dp); }

    /**
     * A new formatter on each call, so none is shared between threads.
     */
    public static String formatDate(String pattern, Date date) { return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date); }

    /** A name no other file or folder has, for a fresh working folder. */
    public static String uniqueName() { return UUID.randomUUID().toString(); }

    /**
     * Zero width or height keeps that side, as resize does.
     */
    public static void resizeView(View view, int width, int height) { ViewUtils.resize(view, width, height); }
}
