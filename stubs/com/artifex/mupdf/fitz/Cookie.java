// Stand-in for MuPDF's Cookie, handing the work on to PDFBox: an abort flag checked before a page is rendered.
package com.artifex.mupdf.fitz;

public class Cookie {
    volatile boolean aborted;

    /**
     * Only stops a render not yet started; MuPDF also checks the flag while drawing.
     */
    public void abort() {
        aborted = true;
    }

    public void destroy() {
    }
}
