/*
 * A Runnable built with the tapped annotation, a kind and the page view. Each run logs one
 * ANNOT_UNKNOWN reader action through AppUtils.logAction, on whichever thread runs it.
 */
package app.action;

import app.ime.AnnotationItem;
import app.pdf.view.PageView;

import reader.ReaderAction;

import util.AppUtils;

/**
 * Work for a tapped annotation that runs off the UI thread: the tap is counted.
 */
public final class AnnotationTapTask implements Runnable {

    public final AnnotationItem item;
    public final int kind;
    public final PageView page;

    public AnnotationTapTask(AnnotationItem item, int kind, PageView page) {
        this.item = item;
        this.kind = kind;
        this.page = page;
    }

    @Override
    public final void run() {
        AppUtils.logAction(ReaderAction.ANNOT_UNKNOWN);
    }
}
