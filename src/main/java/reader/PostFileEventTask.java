/*
 * When invoked, wraps a PDF file in a DocumentHandle, posts it on the default EventBus and returns
 * Unit.INSTANCE, acting as a zero-argument callback.
 */
package reader;

import com.mivelor.pdf.data.model.PdfFile;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class PostFileEventTask extends Lambda implements Function0 {

    public final PdfFile file;

    public PostFileEventTask(PdfFile file, int label) {
        super(0);
        this.label = label;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        PdfFile file = this.file;
        // Every label value does the same work and returns the shared Unit.INSTANCE result.
        switch (this.label) {
            case 0:
                EventBus.getDefault().post(new DocumentHandle(file));
                return result;
            default:
                EventBus.getDefault().post(new DocumentHandle(file));
                return result;
        }
    }

    /**
     * Stored but has no effect on what is posted.
     */
    public final int label;
}
