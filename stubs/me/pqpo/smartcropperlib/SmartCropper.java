// Stand-in for SmartCropper (com.github.pqpo:SmartCropper, not served; it needs its native
// library and a TFLite edge model): the page is what stands out brighter than the picture's
// border, its corners the extremes of x+y and x-y among those pixels.
package me.pqpo.smartcropperlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;

public final class SmartCropper {

    /** Loads the edge detector; the stand-in has none to load. */
    public static void buildImageDetector(Context context) {
    }

    /**
     * The page's corners in picture pixels: top left, top right, bottom right, bottom left. The
     * page's pixels are those brighter than halfway from the border's mean brightness to the
     * brightest pixel; the whole picture when nothing is clearly brighter than the border.
     */
    public static Point[] scan(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long borderSum = 0;
        int borderCount = 0;
        int brightest = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int brightness = brightness(pixels[y * width + x]);
                brightest = Math.max(brightest, brightness);
                if (x == 0 || y == 0 || x == width - 1 || y == height - 1) {
                    borderSum += brightness;
                    borderCount++;
                }
            }
        }
        int border = (int) (borderSum / Math.max(1, borderCount));
        // With nothing clearly brighter than the border every pixel counts: the whole picture.
        int threshold = brightest - border < 32 ? -1 : (border + brightest) / 2;
        // The corner i is the pixel furthest along signs[i], e.g. the least x+y for top left.
        int[][] signs = {{-1, -1}, {1, -1}, {1, 1}, {-1, 1}};
        Point[] corners = new Point[4];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (brightness(pixels[y * width + x]) <= threshold) {
                    continue;
                }
                for (int i = 0; i < 4; i++) {
                    if (corners[i] == null) {
                        corners[i] = new Point(x, y);
                    } else if (signs[i][0] * (x - corners[i].x) + signs[i][1] * (y - corners[i].y) > 0) {
                        corners[i].set(x, y);
                    }
                }
            }
        }
        return corners;
    }

    private static int brightness(int color) {
        return (Color.red(color) + Color.green(color) + Color.blue(color)) / 3;
    }
}
