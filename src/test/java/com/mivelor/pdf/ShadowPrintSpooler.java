/*
 * Plays the print framework's part on the JVM by calling the adapter's lifecycle in order:
 * onStart, then onLayout, then onWrite for all pages into a fresh file, then onFinish. Results are
 * left in the static fields for the test to read. They are never reset here, so a value from an
 * earlier print can remain.
 */
package com.mivelor.pdf;

import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import java.io.File;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host addition for Robolectric, which has no print spooler: PrintManager.print lays the document
 * out and has it written to a file named after the job in the app's cache folder, as the spooler
 * would hand it to a printer. The last file written is kept in {@link #printed}, and the error of
 * the last write that failed in {@link #failure}.
 */
@Implements(PrintManager.class)
public class ShadowPrintSpooler {

    /**
     * Set only after onFinish returns.
     */
    public static File printed;
    /**
     * Set only through onWriteFailed; a successful write leaves it unchanged.
     */
    public static CharSequence failure;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        adapter.onStart();
        // The layout callback is an empty subclass, so layout results are ignored and the write
        // follows either way.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() { }, null);
        // the adapter closes the descriptor with its stream (closing it here needs java.io opened)
        ParcelFileDescriptor out = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY);
        // onFinish and printed follow as soon as onWrite returns, so the file is read as done only
        // if the adapter writes before returning.
        adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, out, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
            @Override
            public void onWriteFailed(CharSequence error) {
                failure = error;
            }
        });
        adapter.onFinish();
        printed = file;
        // No PrintJob is built; callers get null.
        return null;
    }
}
