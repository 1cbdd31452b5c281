/*
 * Callback taking one string that writes it into a form widget and then re-renders the page. kind
 * picks the path: 0 sends the value as text through a WidgetUpdateJob built with selector 2, and
 * any other kind sends it as a choice through a job built with selector 1. Either job runs in a
 * LinkUpdateTask whose kinds 0 and 2 both re-render the whole page when the job completes.
 */
package app.pdf.view;

import kotlin.jvm.functions.Function1;
import app.ime.WidgetItem;
import kotlin.jvm.internal.Lambda;
import app.pdf.WidgetUpdateJob;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import reader.ReaderDocument;

public final class ChoiceSubmitTask extends Lambda implements Function1 {

    public final int kind;
    public final PageView page;
    public final WidgetItem widget;

    public ChoiceSubmitTask(PageView pageView, WidgetItem widgetItem, int kind) {
        super(1);
        this.kind = kind;
        this.page = pageView;
        this.widget = widgetItem;
    }

    public void submit(String arg) {
        int kind = this.kind;
        WidgetItem widget = this.widget;
        PageView page = this.page;
        // Each branch null-checks the value, the document and the widget before building the job,
        // so a null here throws at once instead of inside the background job.
        switch (kind) {
            case 0:
                String text = arg;
                Intrinsics.checkNotNullParameter(text, "text");
                ReaderDocument mCore = page.getMCore();
                Intrinsics.checkNotNullParameter(mCore, "core");
                Intrinsics.checkNotNullParameter(widget, "widget");
                WidgetUpdateJob textUpdate = new WidgetUpdateJob(mCore, widget, 2);
                new LinkUpdateTask(page, textUpdate, 0).start(new String[]{text});
                return;
            default:
                String choice = arg;
                Intrinsics.checkNotNullParameter(choice, "choice");
                ReaderDocument choiceCore = page.getMCore();
                Intrinsics.checkNotNullParameter(choiceCore, "core");
                Intrinsics.checkNotNullParameter(widget, "widget");
                WidgetUpdateJob choiceUpdate = new WidgetUpdateJob(choiceCore, widget, 1);
                new LinkUpdateTask(page, choiceUpdate, 2).start(new String[]{choice});
                return;
        }
    }

    @Override
    public Object invoke(Object option) {
        // Both kinds cast the argument to String, so any other type throws a ClassCastException;
        // Unit is returned because Function1 must yield a result.
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                submit((String) option);
                return unit;
            default:
                submit((String) option);
                return unit;
        }
    }
}
