/*
 * After a page's structured text is extracted, stores it on the TextSelector and runs the refresh
 * callback.
 */
package app.ime;

import app.pdf.JobRunner;
import app.pdf.PageOperation;
import app.pdf.view.InteractionRefreshTask;
import com.artifex.mupdf.fitz.StructuredText;
import kotlin.jvm.functions.Function0;

public final class TextLoadTask extends JobRunner {

    public final TextSelector owner;
    public final Function0 callback;

    public TextLoadTask(TextSelector owner,
                        InteractionRefreshTask refresh,
                        PageOperation task) {
        super(task);
        this.owner = owner;
        this.callback = refresh;
    }

    @Override
    public final void onResult(Object result) {
        // Set before the callback, so the refresh already sees the new text.
        owner.text = (StructuredText) result;
        callback.invoke();
    }
}
