// Stand-in for MuPDF's DisplayList, handing the work on to PDFBox: running it renders the page with PDFRenderer.
package com.artifex.mupdf.fitz;

public class DisplayList {
    private final PDFPage page;

    DisplayList(PDFPage page) {
        this.page = page;
    }

    /**
     * Renders the page afresh on each run; a MuPDF display list replays commands recorded once.
     */
    public void run(Device device, Matrix ctm, Cookie cookie) {
        if (cookie == null || !cookie.aborted) page.render(device.bitmap, device.xOrigin, device.yOrigin, ctm);
    }

    public void destroy() {
    }
}
