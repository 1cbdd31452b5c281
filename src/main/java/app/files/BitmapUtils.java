/*
 * Bitmap helpers: two shared color filters for grayscale and inverted drawing, a crop-then-scale
 * helper, and an aspect-ratio calculation. The filters and the Paint are built once when the class
 * loads and are shared by every caller. scaleToFit and getAspectRatio are independent of those
 * fields and hold no state.
 */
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
    /**
     * One Paint shared by every user of this class, so a filter set on it stays in place until
     * someone changes it.
     */
    public static final Paint paint;

    static {
        // Each of the red, green and blue outputs becomes 0.213R + 0.715G + 0.072B. The weights
        // sum to 1.0, so pure white stays white, and alpha passes through unchanged.
        float[] grayscaleMatrix = {0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.213f, 0.715f, 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        grayscaleFilter = new ColorMatrixColorFilter(grayscaleMatrix);
        // Each color channel becomes 255 minus its value, so 200 turns into 55, while alpha is
        // unchanged.
        float[] invertMatrix = {-1.0f, 0.0f, 0.0f, 0.0f, 255.0f, 0.0f, -1.0f, 0.0f, 0.0f, 255.0f, 0.0f, 0.0f, -1.0f, 0.0f, 255.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f};
        invertFilter = new ColorMatrixColorFilter(invertMatrix);
        paint = new Paint();
    }

    /**
     * Crops to the overlap of the bitmap and original, then scales uniformly so the larger side
     * equals maxSide. For example, 200x100 with maxSide=50 gives a scale of min(0.25, 0.5) = 0.25,
     * so the result is 50x25.
     */
    public static Bitmap scaleToFit(Bitmap bitmap, Point original, float maxSide) {
        Intrinsics.checkNotNullParameter(original, "original");
        int width = Math.min(bitmap.getWidth(), original.x);
        int height = Math.min(bitmap.getHeight(), original.y);
        float scale = Math.min(maxSide / width, maxSide / height);
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // The crop is anchored at the top-left corner (0, 0), and filter=false samples without
        // smoothing.
        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        Intrinsics.checkNotNullExpressionValue(scaled, "createBitmap(...)");
        return scaled;
    }

    public static float getAspectRatio(Size size) {
        // Height over width, so 1080x1920 gives about 1.78. A zero width returns Float.MAX_VALUE
        // instead of dividing.
        return size.getWidth() == 0 ? Float.MAX_VALUE : (float) size.getHeight() / size.getWidth();
    }
}
