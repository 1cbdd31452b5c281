/*
 * Pairs a rendered page bitmap with a Point holding its size.
 */
package reader;

import android.graphics.Bitmap;
import android.graphics.Point;

public final class PageThumbnail {

    public final Point size;
    public final Bitmap bitmap;

    public PageThumbnail(Point size, Bitmap bitmap) {
        this.size = size;
        this.bitmap = bitmap;
    }
}
