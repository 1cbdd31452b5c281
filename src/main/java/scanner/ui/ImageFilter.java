/*
 * Each public helper runs map with one filter. map reads every pixel into an int array, computes
 * the mean luma, rewrites each pixel for the filter, then copies the array into a new ARGB_8888
 * bitmap of the same size.
 */
package scanner.ui;

import android.graphics.Bitmap;

/**
 * The scanner's page filters. ORIGIN keeps the page as it is; each other filter returns a new
 * bitmap with every pixel mapped, and leaves the source untouched.
 */
public enum ImageFilter {
    ORIGIN,
    LIGHTEN,
    GRAY,
    BW,
    CONTRAST,
    INVERT;

    public static Bitmap lighten(Bitmap source) {
        return map(source, LIGHTEN);
    }

    public static Bitmap gray(Bitmap source) {
        return map(source, GRAY);
    }

    public static Bitmap blackWhite(Bitmap source) {
        return map(source, BW);
    }

    public static Bitmap contrast(Bitmap source) {
        return map(source, CONTRAST);
    }

    public static Bitmap invert(Bitmap source) {
        return map(source, INVERT);
    }

    /** Black and white splits at the page's mean brightness, so dim photos keep their text. */
    private static Bitmap map(Bitmap source, ImageFilter filter) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        // A long holds the sum because a large page overflows int; e.g. 4000x3000 pixels at luma
        // 255 sum to 3.06e9.
        long lumaSum = 0;
        for (int pixel : pixels) {
            lumaSum += luma(pixel);
        }
        // An empty bitmap would divide by zero, so 128 is used there; e.g. four pixels of luma 10,
        // 20, 200 and 250 give a threshold of 120.
        int threshold = pixels.length == 0 ? 128 : (int) (lumaSum / pixels.length);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            int g = (pixel >> 8) & 0xff;
            int b = pixel & 0xff;
            switch (filter) {
                case LIGHTEN:
                    // Scales by 1.15 and adds 30; e.g. 200 becomes 260 and is clamped to 255,
                    // while 0 becomes 30.
                    r = clamp(r * 1.15f + 30);
                    g = clamp(g * 1.15f + 30);
                    b = clamp(b * 1.15f + 30);
                    break;
                case GRAY:
                    r = g = b = luma(pixel);
                    break;
                case BW:
                    // A pixel equal to the mean goes black, since only greater values turn white.
                    r = g = b = luma(pixel) > threshold ? 255 : 0;
                    break;
                case CONTRAST:
                    // Stretches each channel's distance from 128 by 1.5; e.g. 100 becomes 86 and
                    // 200 becomes 236.
                    r = clamp((r - 128) * 1.5f + 128);
                    g = clamp((g - 128) * 1.5f + 128);
                    b = clamp((b - 128) * 1.5f + 128);
                    break;
                case INVERT:
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
                // ORIGIN lands here, and the pixel keeps its colour.
                default:
                    break;
            }
            // Alpha is forced to opaque, and the source's alpha is dropped.
            pixels[i] = 0xff000000 | (r << 16) | (g << 8) | b;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int luma(int pixel) {
        // Integer weights out of 1000, so white gives 255 and pure red gives 76.
        return (299 * ((pixel >> 16) & 0xff) + 587 * ((pixel >> 8) & 0xff) + 114 * (pixel & 0xff)) / 1000;
    }

    private static int clamp(float value) {
        // Rounds to the nearest integer, then pins the result to 0..255; e.g. 255.6 rounds to 256
        // and becomes 255.
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
