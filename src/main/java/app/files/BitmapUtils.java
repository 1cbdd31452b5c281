package app.files;

import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

public abstract class BitmapUtils {
    public static final ColorMatrixColorFilter grayscaleFilter;
    public static final ColorMatrixColorFilter invertFilter;
    public static final Paint paint;

    static {
        // Each of R, G and B becomes 0.213R + 0.715G + 0.072B, and alpha passes through unchanged.
        float[] fArr = {0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        grayscaleFilter = new ColorMatrixColorFilter(fArr);
        // Each colour channel becomes 255 minus itself (40 becomes 215), and alpha is kept.
        float[] fArr2 = {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        invertFilter = new ColorMatrixColorFilter(fArr2);
        paint = new Paint();
    }

    /**
     * Crops to the overlap of the bitmap and point, then scales uniformly so the larger side
     * equals f. For example, 200x100 with f=50 gives a scale of min(0.25, 0.5) = 0.25, so the
     * result is 50x25.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, Point point, float f) {
        Intrinsics.checkNotNullParameter(point, "original");
        int iMin = Math.min(bitmap.getWidth(), point.x);
        int iMin2 = Math.min(bitmap.getHeight(), point.y);
        float fMin = Math.min(f / iMin, f / iMin2);
        Matrix matrix = new Matrix();
        matrix.postScale(fMin, fMin);
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap, 0, 0, iMin, iMin2, matrix, false);
        Intrinsics.checkNotNullExpressionValue(bitmapCreateBitmap, "createBitmap(...)");
        return bitmapCreateBitmap;
    }

    public static float getAspectRatio(Size size) {
        // A zero width gives Float.MAX_VALUE instead of a division by zero. The ratio is height
        // over width.
        return size.getWidth() == 0 ? Float.MAX_VALUE : (float) size.getHeight() / size.getWidth();
    }
}
