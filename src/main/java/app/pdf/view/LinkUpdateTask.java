/*
 * JobRunner that applies a finished background job's result to a PageView. kind, fixed at
 * construction, chooses the action: kind 3 takes an array of MuPDF links and stores it on the
 * page, kinds 0 to 2 re-render the whole page, and kind 4, set by the render-task constructor,
 * shows the freshly drawn full-page bitmap.
 */
package app.pdf.view;

import android.view.View;
import android.widget.ImageView;

import app.pdf.JobRunner;
import app.pdf.MuPdfTask;
import app.pdf.RenderPageTask;
import kotlin.jvm.internal.Intrinsics;
import com.artifex.mupdf.fitz.Link;
import kotlin.Unit;

public final class LinkUpdateTask extends JobRunner {

    public final int kind;
    public final PageView page;

    public LinkUpdateTask(PageView pageView, MuPdfTask task, int kind) {
        super(task);
        this.kind = kind;
        this.page = pageView;
    }

    public LinkUpdateTask(RenderPageTask renderTask, PageView pageView) {
        super(renderTask);
        // This constructor always uses kind 4, which falls through to the default branches below.
        this.kind = 4;
        this.page = pageView;
    }

    public final void onResult(Object result) {
        switch (kind) {
            case 0:
                handleResult((Unit) result);
                return;
            case 1:
                handleResult((Unit) result);
                return;
            case 2:
                handleResult((Unit) result);
                return;
            case 3:
                // Only kind 3 expects a Link array; every other kind casts the result to Unit, so
                // a result of the wrong type for its kind throws a ClassCastException.
                Link[] links = (Link[]) result;

                page.setMLinks(links);
                return;
            default:
                handleResult((Unit) result);
                return;
        }
    }

    public final void handleResult(Unit result) {
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(result, "result");
                page.renderEntire();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(result, "result");
                page.renderEntire();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(result, "result");
                page.renderEntire();
                return;
            default:
                Intrinsics.checkNotNullParameter(result, "result");
                // Both lookups of the full-page ImageView are null-checked and throw if it is
                // missing; invalidate then forces a redraw with the new bitmap.
                ImageView imageView = page.getMEntire();
                Intrinsics.checkNotNull(imageView);
                imageView.setImageBitmap(page.getMEntireBm());
                View view = page.getMEntire();
                Intrinsics.checkNotNull(view);
                view.invalidate();
                return;
        }
    }
}
