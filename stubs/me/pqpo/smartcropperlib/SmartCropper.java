// Stand-in for SmartCropper (com.github.pqpo:SmartCropper, not served; it needs its native
// library and a TFLite edge model): the page found in a picture is the whole picture.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;

public final class SmartCropper {

    /** Loads the edge detector; the stand-in has none to load. */
    public static void buildImageDetector(Context context) {
    }

    /** The page's corners in picture pixels: top left, top right, bottom right, bottom left. */
    public static Point[] scan(Bitmap bitmap) {
        int right = bitmap.getWidth() - 1;
        int bottom = bitmap.getHeight() - 1;
        return new Point[]{new Point(0, 0), new Point(right, 0), new Point(right, bottom), new Point(0, bottom)};
    }
}
