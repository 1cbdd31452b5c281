/*
 * One task class serving four follow-ups to PDF jobs, chosen by kind. Kinds 0 and 1 add an
 * annotation or widget hit item once its rect is computed. Kind 2 caches a page size in
 * PageAdapter and reloads the matching PageView. Kind 3, from the render constructor, blanks a
 * PageView in onStart and shows its rendered bitmap when done, also posting a thumbnail for page
 * 0. target and extra change type with kind.
 */
package app.ime;

import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.widget.ImageView;

import app.pdf.JobRunner;
import app.pdf.MuPdfTask;
import app.pdf.RenderPageTask;
import app.pdf.view.PageAdapter;
import app.pdf.view.PageView;
import com.artifex.mupdf.fitz.PDFAnnotation;
import com.artifex.mupdf.fitz.PDFWidget;
import com.artifex.mupdf.fitz.Rect;
import kotlin.Unit;
import org.greenrobot.eventbus.EventBus;
import reader.PageThumbnail;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RectLoadTask extends JobRunner {

    /**
     * 0 annotation, 1 widget, 2 page size, 3 page render. The first constructor takes any value
     * from the caller, and kinds 3 and above share the render result path.
     */
    public final int kind;

    /**
     * AnnotationManager, WidgetManager, PageAdapter or PageView, according to kind.
     */
    public final Object target;
    /**
     * Page the result belongs to; stored in each hit item and used as the size-cache key.
     */
    public final int page;
    /**
     * PDFAnnotation, PDFWidget, PageView or Point, according to kind.
     */
    public final Object extra;

    public RectLoadTask(Object target, int page, Object extra, MuPdfTask task, int kind) {
        super(task);
        this.kind = kind;
        this.target = target;
        this.page = page;
        this.extra = extra;
    }

    public final void addResult(Rect rect) {
        switch (kind) {
            case 0: {
                // A null rect adds nothing, and a list that has been set to null meanwhile drops
                // the item too.
                if (rect != null) {
                    AnnotationManager manager = (AnnotationManager) target;
                    PDFAnnotation annotation = (PDFAnnotation) extra;
                    List annotations = manager.annotations;
                    if (annotations != null) {
                        annotations.add(new AnnotationItem(page, rect, annotation));
                    }
                }
                break;
            }
            // Any kind other than 0 treats target as WidgetManager and extra as PDFWidget.
            default: {
                if (rect != null) {
                    WidgetManager manager = (WidgetManager) target;
                    PDFWidget widget = (PDFWidget) extra;
                    List widgets = manager.widgets;
                    if (widgets != null) {
                        widgets.add(new WidgetItem(page, rect, widget));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        switch (kind) {
            case 0:
            case 1: {
                // Kinds 0 and 1 share this path; addResult then separates them by kind.
                addResult((Rect) result);
                break;
            }
            case 2: {
                PointF pageSize = (PointF) result;
                Intrinsics.checkNotNullParameter(pageSize, "result");
                ((PageAdapter) target).pageSizes.put(page, pageSize);
                PageView pageView = (PageView) extra;
                if (pageView.getPage() == page) {
                    pageView.loadPage(page, pageSize);
                }
                break;
            }
            default: {
                // Render results carry no data. Only non-nullness is checked, and the view's own
                // stored bitmap is then shown.
                Intrinsics.checkNotNullParameter((Unit) result, "result");
                PageView pageView = (PageView) target;
                ImageView imageView = pageView.getMEntire();
                if (imageView != null) {
                    imageView.setImageBitmap(pageView.getMEntireBm());
                    imageView.invalidate();
                }
                // Only page 0 posts a PageThumbnail event, carrying the constructor's Point and
                // the page bitmap.
                if (page == 0) {
                    EventBus.getDefault().post(new PageThumbnail((Point) extra, pageView.getMEntireBm()));
                }
                // Removes the placeholder color set in onStart.
                pageView.setBackgroundColor(Color.TRANSPARENT);
                break;
            }
        }
    }

    @Override
    public final void onStart() {
        // Only the render kind does start-up work; the other kinds start without touching any
        // view.
        switch (kind) {
            case 3: {
                PageView pageView = (PageView) target;
                // Shows the view's own background color and removes the old bitmap while the
                // render runs.
                pageView.setBackgroundColor(pageView.getMBackgroundColor());
                ImageView imageView = pageView.getMEntire();
                if (imageView != null) {
                    imageView.setImageBitmap(null);
                    imageView.invalidate();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    public RectLoadTask(RenderPageTask task, PageView pageView, int page, Point point) {
        super(task);
        this.kind = 3;
        this.target = pageView;
        this.page = page;
        this.extra = point;
    }
}
