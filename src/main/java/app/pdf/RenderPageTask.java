/*
 * Renders one page of a ReaderDocument into a caller-supplied bitmap, then recolours it for night
 * mode when that is enabled. Under the document lock it moves to pageNumber, reuses or builds the
 * display list cached on the document, and scales it so the page bounds fill width by height
 * pixels. It then draws through an AndroidDrawDevice with the given background and colour mode.
 * After the lock is released it reads the "key_night_mode" preference and, if it is set, greys and
 * inverts the bitmap in place through a temporary copy. Errors from rendering and from recolouring
 * are reported through CrashlyticsWrapper rather than thrown.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.DisplayList;
import com.artifex.mupdf.fitz.Matrix;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.RectI;
import com.artifex.mupdf.fitz.android.AndroidDrawDevice;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.pdf.ReaderApp;

import app.crash.CrashlyticsWrapper;

import app.files.BitmapUtils;

import kotlin.Unit;

import tracking.Analytics;

import kotlin.jvm.internal.Intrinsics;

import reader.ReaderDocument;

public final class RenderPageTask extends MuPdfTask {
    public final int pageNumber;
    public final int width;
    public final int height;
    public final int colorMode;
    public final Bitmap bitmap;
    public final int background;
    public final ReaderDocument document;

    public RenderPageTask(int pageNumber, int width, int height, int background, int colorMode, Bitmap tile, ReaderDocument document) {
        this.document = document;
        this.bitmap = tile;
        this.pageNumber = pageNumber;
        this.width = width;
        this.height = height;
        this.background = background;
        this.colorMode = colorMode;
    }

    @Override
    public final Object run(Cookie cookie, Object[] params) {
        Intrinsics.checkNotNullParameter((Void[]) params, "params");
        synchronized (document) {
            document.gotoPage(pageNumber);
            Page page = document.currentPage;

            if (page != null) {
                // A display list already stored on the document is reused; otherwise the page's
                // list is built and stored there for later calls.
                DisplayList list = document.displayList;
                if (list == null) {
                    list = page.toDisplayList();
                    document.displayList = list;
                }

                Matrix matrix = new Matrix(2.2222223F, 2.2222223F);

                // The page bounds are transformed by the fixed starting scale and converted to an
                // integer pixel box.
                RectI r = new RectI(page.getBounds().transform(matrix));

                // This second scale maps that box exactly onto the tile; for example, a 1000×1500
                // box drawn into a 500×750 bitmap gives factors of 0.5 and 0.5.
                matrix.scale(
                        (float) width / (float) (r.x1 - r.x0),
                        (float) height / (float) (r.y1 - r.y0)
                );

                // Starts as null so that finally only releases a device whose constructor
                // succeeded.
                AndroidDrawDevice device = null;
                try {
                    device = new AndroidDrawDevice(bitmap, background, colorMode);
                    list.run(device, matrix, cookie);
                } catch (Exception exception) {
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    RuntimeException error = new RuntimeException("error while rendering page", exception);
                    CrashlyticsWrapper.getInstance().recordException(error);
                } finally {
                    if (device != null) {
                        // The device is closed and then destroyed, after both successful and
                        // failed runs.
                        device.close();
                        device.destroy();
                    }
                }
            }
        }

        // Read after the lock is released, and even when the page was null, in which case the
        // bitmap is recoloured as it stands.
        boolean isNightMode = ReaderApp.appConfig.getApp().getApplicationContext()
                .getSharedPreferences("reader_config", Context.MODE_PRIVATE)
                .getBoolean("key_night_mode", false);
        if (isNightMode) {
            ColorMatrixColorFilter filter = BitmapUtils.grayscaleFilter;
            Bitmap bitmap = this.bitmap;
            if (bitmap != null) {
                try {
                    // A mutable copy is needed because the grey pass reads the original while
                    // writing, and the invert pass then writes back into the original.
                    Bitmap converted = bitmap.copy(bitmap.getConfig(), true);
                    Paint paint = BitmapUtils.paint;
                    // BitmapUtils.paint is a shared static, and it is left holding invertFilter
                    // after this block.
                    paint.setColorFilter(filter);
                    Canvas canvasGray = new Canvas(converted);
                    canvasGray.drawBitmap(bitmap, 0f, 0f, paint);
                    paint.setColorFilter(BitmapUtils.invertFilter);
                    Canvas canvasInvert = new Canvas(bitmap);
                    canvasInvert.drawBitmap(converted, 0f, 0f, paint);
                    // Frees the copy's pixels at once; only the caller's bitmap keeps the result.
                    converted.recycle();
                } catch (Exception exception) {
                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                    CrashlyticsWrapper.getInstance().recordException(exception);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
