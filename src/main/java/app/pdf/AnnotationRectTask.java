/*
 * Reads the bounding rectangle of a MuPDF annotation. Kind 0 treats it as a plain annotation, and
 * any other kind treats it as a PDFWidget. A failure is reported through CrashlyticsWrapper as a
 * new RuntimeException, and null is returned in its place. run only forwards to loadRect with args
 * cast to Void[].
 */
package app.pdf;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.PDFWidget;
import com.artifex.mupdf.fitz.Rect;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.crash.CrashlyticsWrapper;

import tracking.Analytics;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationRectTask extends MuPdfTask {
    public final com.artifex.mupdf.fitz.PDFAnnotation annotation;
    public final int kind;

    public AnnotationRectTask(com.artifex.mupdf.fitz.PDFAnnotation annot, int kind) {
        this.kind = kind;
        this.annotation = annot;
    }

    public final Rect loadRect(Cookie cookie, Void... params) {
        // Stays null, and this is what each catch branch returns.
        Rect rect = null;
        switch (this.kind) {

            case 0: {
                Intrinsics.checkNotNullParameter(params, "params");
                try {
                    return annotation.getRect();
                } catch (Exception exception) {
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    // The report carries only this message, with no cause attached.
                    RuntimeException error = new RuntimeException("error while loading annotation rect");
                    CrashlyticsWrapper.getInstance().recordException(error);
                    return rect;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(params, "params");
                try {
                    // If the annotation isn't a PDFWidget, the cast throws ClassCastException; it
                    // is caught and reported like a read failure.
                    return ((PDFWidget) annotation).getRect();
                } catch (Exception exception) {
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    RuntimeException error = new RuntimeException("error while loading widget rect");
                    CrashlyticsWrapper.getInstance().recordException(error);
                    return rect;
                }
            }
        }
    }

    @Override
    public final Object run(Cookie cookie, Object[] params) {
        switch (this.kind) {

            case 0: {
                // args must be a Void[] at runtime, or the cast throws before loadRect runs.
                return loadRect(cookie, (Void[]) params);
            }

            default: {
                return loadRect(cookie, (Void[]) params);
            }
        }
    }
}
