/*
 * Edits PDF form widgets as a background MuPdfTask. The mode chooses the edit: 0 toggles the
 * matching widgets, 1 sets a choice value, and any other value sets a text value, both taken from
 * the first string parameter. Each edit locks the ReaderDocument, loads the widget's page, applies
 * the change to every page widget whose rectangle intersects the item's bounds, and loads the page
 * a second time, all under the same lock. A null current page makes the edit do nothing; a page
 * that is not a PDFPage is only loaded twice.
 */
package app.pdf;

import com.artifex.mupdf.fitz.Cookie;
import com.artifex.mupdf.fitz.PDFPage;
import com.artifex.mupdf.fitz.PDFWidget;
import com.artifex.mupdf.fitz.Page;
import com.artifex.mupdf.fitz.Rect;

import app.ime.WidgetItem;
import kotlin.Unit;
import reader.ReaderDocument;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class WidgetUpdateJob extends MuPdfTask {
    /**
     * Edit mode: 0 toggle, 1 choice value, any other value text value; run() and applyValue() both
     * switch on it.
     */
    public final int mode;
    public final ReaderDocument document;
    public final WidgetItem widget;

    public WidgetUpdateJob(ReaderDocument readerDocument, WidgetItem widgetItem, int mode) {
        super();
        this.mode = mode;
        this.document = readerDocument;
        this.widget = widgetItem;
    }

    @Override
    public final Object run(Cookie cookie, Object[] params) {
        switch (this.mode) {
            case 0: {
                // Mode 0 expects its params as a Void array; any other array type throws
                // ClassCastException at this cast.
                Intrinsics.checkNotNullParameter((Void[]) params, "params");
                ReaderDocument readerDocument = this.document;
                WidgetItem widget = this.widget;
                // Loading the page, editing widgets and loading again happen under the document's
                // monitor, so other code locking the same document cannot interleave with them.
                synchronized (readerDocument) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    readerDocument.loadPage(widget.page);
                    Page currentPage = readerDocument.currentPage;
                    if (currentPage != null) {
                        // Pages that are not PDFPage instances have no widgets to change, but are
                        // still loaded again below.
                        if (currentPage instanceof PDFPage) {
                            PDFWidget[] widgets = ((PDFPage) currentPage).getWidgets();
                            if (widgets != null) {
                                for (PDFWidget pdfWidget : widgets) {
                                    Rect rect = pdfWidget.getRect();
                                    Intrinsics.checkNotNullExpressionValue(rect, "getRect(...)");
                                    // Every intersecting widget is toggled, not just the first;
                                    // two overlapping widgets under the bounds both flip.
                                    if (ViewUtils.intersects(rect, widget.bounds)) {
                                        pdfWidget.toggle();
                                    }
                                }
                            }
                        }
                        readerDocument.loadPage(widget.page);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Modes 1 and above pass the params as a String array, which applyValue switches
                // on the mode again to choose between a choice value and a text value.
                applyValue(cookie, (String[]) params);
                return Unit.INSTANCE;
            }
            default: {
                applyValue(cookie, (String[]) params);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Only values[0] is used, so an empty array throws ArrayIndexOutOfBoundsException and extra
     * values are ignored; the cookie is not read.
     */
    public final void applyValue(Cookie cookie, String... values) {
        int mode = this.mode;
        // Loop index shared by both branches, starting at 0.
        int i = 0;
        switch (mode) {
            case 1: {
                Intrinsics.checkNotNullParameter(values, "params");
                ReaderDocument readerDocument = this.document;
                WidgetItem widget = this.widget;
                String value = values[0];
                synchronized (readerDocument) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    Intrinsics.checkNotNullParameter(value, "choice");
                    readerDocument.loadPage(widget.page);
                    Page currentPage = readerDocument.currentPage;
                    // A null page or a page that is not a PDFPage skips both the edit and the
                    // second load in this branch.
                    if (currentPage != null && currentPage instanceof PDFPage) {
                        PDFWidget[] widgets = ((PDFPage) currentPage).getWidgets();
                        if (widgets != null) {
                            int length = widgets.length;
                            for (; i < length; i++) {
                                PDFWidget pdfWidget = widgets[i];
                                Rect rect = pdfWidget.getRect();
                                Intrinsics.checkNotNullExpressionValue(rect, "getRect(...)");
                                if (ViewUtils.intersects(rect, widget.bounds)) {
                                    // Each widget intersecting the item's bounds gets the same
                                    // choice string.
                                    pdfWidget.setChoiceValue(value);
                                }
                            }
                        }
                        readerDocument.loadPage(widget.page);
                    }
                }
                return;
            }
            // Any mode other than 1, including 0 if applyValue is called directly, sets a text
            // value.
            default: {
                Intrinsics.checkNotNullParameter(values, "params");
                ReaderDocument readerDocument = this.document;
                WidgetItem widget = this.widget;
                String value = values[0];
                synchronized (readerDocument) {
                    Intrinsics.checkNotNullParameter(widget, "widget");
                    Intrinsics.checkNotNullParameter(value, "value");
                    readerDocument.loadPage(widget.page);
                    Page currentPage = readerDocument.currentPage;
                    if (currentPage != null) {
                        if (currentPage instanceof PDFPage) {
                            PDFWidget[] widgets = ((PDFPage) currentPage).getWidgets();
                            if (widgets != null) {
                                int length = widgets.length;
                                for (; i < length; i++) {
                                    PDFWidget pdfWidget = widgets[i];
                                    Rect rect = pdfWidget.getRect();
                                    Intrinsics.checkNotNullExpressionValue(rect, "getRect(...)");
                                    if (ViewUtils.intersects(rect, widget.bounds)) {
                                        // Each widget intersecting the item's bounds receives the
                                        // same text value.
                                        pdfWidget.setTextValue(value);
                                    }
                                }
                            }
                        }
                        // The page is loaded again after the edits, still under the lock; a null
                        // current page skips both the edit and this second load.
                        readerDocument.loadPage(widget.page);
                    }
                }
                return;
            }
        }
    }
}
