/*
 * Replaces the native side of Android's PdfDocument on the JVM. startPage gives each page a white
 * ARGB bitmap with a canvas over it and collects the bitmaps in order. nativeWriteTo turns every
 * collected bitmap into a PDFBox page holding one lossless image. The list belongs to one
 * PdfDocument instance and is never cleared, so a write covers every page started so far.
 */
package com.mivelor.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Host addition for Robolectric: android.graphics.pdf.PdfDocument, whose natives Robolectric
 * lacks. Each page is drawn into a bitmap of the page's size, and writeTo hands the pages on to
 * PDFBox, one image per page.
 */
@Implements(PdfDocument.class)
public class ShadowPdfDocument {

    /**
     * The PdfDocument being shadowed; startPage sets its private current-page field.
     */
    @RealObject
    private PdfDocument real;
    private final List<Bitmap> pages = new ArrayList<>();

    @Implementation
    protected long nativeCreateDocument() {
        // Any non-zero handle will do. Nothing here reads it back, and nativeWriteTo ignores the
        // value it is given.
        return 1;
    }

    @Implementation
    protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
        Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        pages.add(bitmap);
        PdfDocument.Page page = ReflectionHelpers.callConstructor(PdfDocument.Page.class,
                ClassParameter.from(Canvas.class, new Canvas(bitmap)), ClassParameter.from(PdfDocument.PageInfo.class, info));
        // mCurrentPage is set as the real startPage would set it, so PdfDocument's own finishPage
        // and close see a page in progress.
        ReflectionHelpers.setField(real, "mCurrentPage", page);
        return page;
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
        try (PDDocument pdf = new PDDocument()) {
            for (Bitmap bitmap : pages) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // getPixels fills packed ARGB ints row by row with a stride of width, the layout
                // setRGB reads. For example, a 612 by 792 page gives 484704 ints.
                int[] pixels = new int[width * height];
                bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
                image.setRGB(0, 0, width, height, pixels, 0, width);
                // The page size in points equals the bitmap size in pixels, so the image is drawn
                // 1:1 from the origin and fills the page.
                PDPage page = new PDPage(new PDRectangle(width, height));
                pdf.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                    content.drawImage(LosslessFactory.createFromImage(pdf, image), 0, 0, width, height);
                }
            }
            pdf.save(out);
        }
    }
}
