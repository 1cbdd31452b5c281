/*
 * Runs a page operation through JobRunner; on its result it resets the manager's widget list and
 * starts one RectLoadTask per widget to fetch that widget's bounds.
 */
package app.ime;

import com.artifex.mupdf.fitz.PDFWidget;

import java.util.ArrayList;

import app.pdf.AnnotationRectTask;
import app.pdf.JobRunner;
import app.pdf.PageOperation;

/**
 * Loads a page's form widgets into a WidgetManager; each widget's bounds come from its own task.
 */
public final class WidgetLoadTask extends JobRunner {

    public final WidgetManager manager;
    public final int page;

    public WidgetLoadTask(WidgetManager manager, int page, PageOperation op) {
        super(op);
        this.manager = manager;
        this.page = page;
    }

    @Override
    public final void onResult(Object result) {
        PDFWidget[] widgets = (PDFWidget[]) result;
        // The list is replaced before the null check, so a page with no widgets ends with an empty
        // list rather than keeping the previous load's widgets.
        manager.widgets = new ArrayList<>();
        if (widgets == null) {
            return;
        }
        for (PDFWidget widget : widgets) {
            new RectLoadTask(manager, page, widget, new AnnotationRectTask(widget, 1), 1).start(new Void[0]);
        }
    }
}
