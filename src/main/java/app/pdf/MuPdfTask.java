/*
 * Base class for MuPDF work items, each holding its own Cookie and a cancelled flag, which
 * SearchTask checks between pages.
 */
package app.pdf;

import com.artifex.mupdf.fitz.Cookie;

public abstract class MuPdfTask {
    public Cookie cookie = new Cookie();
    public boolean cancelled = false;

    public abstract Object run(Cookie cookie, Object... args);
}
