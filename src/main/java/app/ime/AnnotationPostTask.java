/*
 * Follow-up to a PDF edit job. When the job completes, the page's annotations are reloaded through
 * AnnotationManager and the refresh callback runs. kind sets the order: 0 and 1 reload first and
 * then refresh, while other values, such as the 2 set by the PageOperation constructor, refresh
 * first.
 */
package app.ime;

import app.pdf.JobRunner;
import app.pdf.MuPdfTask;
import app.pdf.PageOperation;
import app.pdf.view.InteractionRefreshTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import reader.ReaderDocument;
import kotlin.jvm.internal.Intrinsics;

public final class AnnotationPostTask extends JobRunner {
    public final int kind;
    public final Function0 callback;
    public final AnnotationManager manager;
    public final ReaderDocument core;
    public final int pageIndex;

    /**
     * The caller picks kind; any value other than 0 or 1 takes the refresh-first order.
     */
    public AnnotationPostTask(AnnotationManager manager, ReaderDocument core, int pageIndex, InteractionRefreshTask refresh, MuPdfTask task, int kind) {
        super(task);
        this.kind = kind;
        this.callback = refresh;
        this.manager = manager;
        this.core = core;
        this.pageIndex = pageIndex;
    }

    public AnnotationPostTask(InteractionRefreshTask refresh, AnnotationManager manager, ReaderDocument core, int pageIndex, PageOperation op) {
        super(op);
        this.kind = 2;
        this.callback = refresh;
        this.manager = manager;
        this.core = core;
        this.pageIndex = pageIndex;
    }

    public final void dispatchResult(Unit result) {
        switch (kind) {
            case 0: {
                // A null result throws before anything runs, so the job must deliver Unit.
                Intrinsics.checkNotNullParameter(result, "result");
                manager.loadAnnotations(core, pageIndex);
                callback.invoke();
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(result, "result");
                manager.loadAnnotations(core, pageIndex);
                callback.invoke();
                break;
            }
            default: {
                // Reversed order: the refresh callback runs before the reload is started.
                Intrinsics.checkNotNullParameter(result, "result");
                callback.invoke();
                manager.loadAnnotations(core, pageIndex);
                break;
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        // The job's result must be Unit; any other type fails the cast.
        dispatchResult((Unit) result);
    }
}
