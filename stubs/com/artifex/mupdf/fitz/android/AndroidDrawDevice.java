// Stand-in for MuPDF's AndroidDrawDevice, handing the work on to PDFBox: pixel (xOrigin, yOrigin) of the scaled page lands at the bitmap's top-left.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;

import com.artifex.mupdf.fitz.Device;

public class AndroidDrawDevice extends Device {
    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        super(bitmap, xOrigin, yOrigin);
    }
}
