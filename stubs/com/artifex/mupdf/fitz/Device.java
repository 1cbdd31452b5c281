// Stand-in for MuPDF's Device, handing the work on to PDFBox: the Android Bitmap a page is rendered into.
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

public abstract class Device {
    final Bitmap bitmap;
    final int xOrigin;
    final int yOrigin;

    protected Device(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
    }

    public void close() {
    }

    public void destroy() {
    }
}
