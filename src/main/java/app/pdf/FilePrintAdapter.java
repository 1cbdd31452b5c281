/*
 * Prints a file by streaming its bytes unchanged into the print framework's destination. onLayout
 * reports the file's name as a document of unknown page count, and onWrite copies the whole file
 * and reports all pages written, or reports cancellation or failure through the given callbacks.
 */
package app.pdf;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilePrintAdapter extends PrintDocumentAdapter {
    public final File file;

    public FilePrintAdapter(File file) {
        super();
        this.file = file;
    }

    @Override
    public final void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, PrintDocumentAdapter.LayoutResultCallback callback, Bundle bundle) {
        Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // A cancellation seen before layout ends the call with onLayoutCancelled and no document
        // info.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        // The page count is unknown because it is not read from the file.
        PrintDocumentInfo printDocumentInfo = new PrintDocumentInfo.Builder(this.file.getName()).setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN).build();
        Intrinsics.checkNotNullExpressionValue(printDocumentInfo, "build(...)");
        // The content counts as changed whenever the old and new attributes differ, with a
        // null-safe equality check; identical attributes report no change.
        callback.onLayoutFinished(printDocumentInfo, !Intrinsics.areEqual(oldAttributes, newAttributes));
    }

    @Override
    public final void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, PrintDocumentAdapter.WriteResultCallback callback) {
        try {
            Intrinsics.checkNotNullParameter(pages, "pages");
            Intrinsics.checkNotNullParameter(destination, "destination");
            Intrinsics.checkNotNullParameter(cancellationSignal, "cancellationSignal");
            Intrinsics.checkNotNullParameter(callback, "callback");
            InputStream input = null;
            FileOutputStream output = null;
            try {
                input = new FileInputStream(this.file);
                output = new FileOutputStream(destination.getFileDescriptor());
                // The whole file is copied in 8192-byte chunks whatever page ranges were
                // requested, which is why success reports ALL_PAGES.
                ByteStreamsKt.copyTo(input, output, 8192);
                // Cancellation is checked only after the full copy, so a cancel during the copy
                // still writes every byte before onWriteCancelled is reported.
                if (cancellationSignal.isCanceled()) {
                    callback.onWriteCancelled();
                } else {
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                }
            } catch (Exception e) {
                callback.onWriteFailed(e.toString());
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                return;
            } catch (Throwable th) {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.close();
                }
                throw th;
            }
            input.close();
            output.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions from close() without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
