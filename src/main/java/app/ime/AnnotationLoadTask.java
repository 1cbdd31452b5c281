/*
 * Runs one of two follow-ups after a background PDF job, chosen by kind at construction. Kind 0,
 * from AnnotationManager, turns a page's loaded annotations into a fresh list and starts one
 * RectLoadTask per annotation to fill it. Kind 1, from a SearchTask, either publishes the search
 * hit and scrolls the reader to it, or shows a no-results dialog.
 */
package app.ime;

import com.artifex.mupdf.fitz.PDFAnnotation;
import com.mivelor.pdf.R;
import com.mivelor.pdf.reader.ReaderActivity;

import app.feedback.dialog.FeedbackDialogBuilder;
import app.pdf.AnnotationRectTask;
import app.pdf.JobRunner;
import app.pdf.MuPdfTask;
import app.pdf.PageOperation;
import app.pdf.SearchTask;
import app.pdf.view.PageScrollView;
import app.search.SearchResult;
import reader.DocumentHolder;
import app.state.SearchState;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AnnotationLoadTask extends JobRunner {

    /**
     * 0 from the annotation constructor, 1 from the search constructor; target's type follows from
     * it.
     */
    public final int kind;
    public final Object target;

    public AnnotationLoadTask(AnnotationManager manager, PageOperation op) {
        super(op);
        this.kind = 0;
        this.target = manager;
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0: {
                PDFAnnotation[] annotations = (PDFAnnotation[]) result;
                // A null or empty array leaves the manager with none (the last one may just have
                // been deleted).
                if (annotations == null || annotations.length == 0) {
                    ((AnnotationManager) this.target).annotations = null;
                    return;
                }
                AnnotationManager manager = (AnnotationManager) this.target;
                // A new empty list replaces the old one before any rect arrives. Items from
                // earlier loads are dropped, and the list fills only as the rect tasks finish.
                manager.annotations = new ArrayList();
                int length = annotations.length;
                int i = 0;
                while (i < length) {
                    PDFAnnotation annotation = annotations[i];
                    // A null element throws here and stops the remaining annotations from being
                    // queued.
                    Intrinsics.checkNotNullParameter(annotation, "annotation");
                    // Each rect task reads manager.annotations when its rect arrives, so it adds
                    // to whatever list is current then, or to none if the field has been set to
                    // null.
                    MuPdfTask task = new AnnotationRectTask(annotation, 0);
                    // Each annotation's bounds are computed by its own task, which appends a hit
                    // when its non-null rect arrives, with the page the operation loaded.
                    new RectLoadTask(manager, ((PageOperation) job).pageNumber, annotation, task, 0).start(new Void[0]);
                    i++;
                }
                return;
            }
            // Any kind other than 0 takes the search path; only the second constructor sets it.
            default: {
                SearchResult searchResult = (SearchResult) result;
                DocumentHolder holder = (DocumentHolder) this.target;
                if (searchResult != null) {
                    // The hit is stored globally even when the page view is missing; only the
                    // scrolling and the box redraw need the view.
                    SearchState.current = searchResult;
                    PageScrollView scrollView = holder.activity.pageView;
                    if (scrollView != null) {
                        // Moves to the hit's page before redrawing the search boxes, so the boxes
                        // are drawn for that page.
                        scrollView.setDisplayedViewIndex(searchResult.getPage());
                        scrollView.updateSearchBoxes();
                    }
                } else {
                    // No result shows a cancelable empty-search dialog and stores it on the
                    // activity.
                    ReaderActivity activity = holder.activity;
                    FeedbackDialogBuilder b = new FeedbackDialogBuilder(activity);
                    b.cancelable = true;
                    b.titleRes = R.string.reader_search_empty_dialog_title;
                    b.messageRes = R.string.reader_search_empty_dialog_message;
                    // The dialog is kept on the activity field, replacing any earlier reference,
                    // before it is shown.
                    activity.noResultsDialog = b.build();
                    activity.noResultsDialog.show();
                }
                return;
            }
        }
    }

    public AnnotationLoadTask(SearchTask task, DocumentHolder holder) {
        super(task);
        this.kind = 1;
        this.target = holder;
    }
}
