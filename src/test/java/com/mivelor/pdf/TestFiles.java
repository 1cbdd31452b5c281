/*
 * Helpers shared by the file-screen tests. storage() marks external storage mounted and returns
 * its root, which ShadowStorageAccess keeps fixed within a test. write and add build one-page PDFs
 * there, and add also stores a database row with a chosen recent time. names flattens a list
 * adapter's items for assertions. tapPopupEntry finds a label in the last popup by depth-first
 * search, clicks its parent, then idles a second so the menu action runs.
 */
package com.mivelor.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.pdflist.PdfFileAdapter;

import com.mivelor.pdf.data.model.PdfFile;

import data.DatabaseManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Test helper for the file screens: one-page PDFs written with PDFBox on Robolectric's temporary
 * external storage, the names a list shows, taps on a popup menu's entries, time passing.
 */
public final class TestFiles {

    public static File storage() {
        // The state is set on every call, so callers of write and add get mounted storage without
        // a separate step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return Environment.getExternalStorageDirectory();
    }

    /** A PDF at the path under the storage root, last modified at the time given. */
    public static File write(String relative, long modified) throws IOException {
        File file = new File(storage(), relative);
        // Creates any missing folders for nested paths such as a/b/c.pdf.
        file.getParentFile().mkdirs();
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(file);
        }
        // Set after the save, because the save itself updates the file's modified time.
        file.setLastModified(modified);
        return file;
    }

    /** The PDF written and stored in PDF_FILE, last opened at recent (0 = never). */
    public static PdfFile add(String relative, long modified, long recent) throws IOException {
        // The row is updated after addFile, so its stored recent value matches the argument.
        PdfFile pdfFile = DatabaseManager.addFile(write(relative, modified), null, false);
        pdfFile.setRecent(recent);
        DatabaseManager.getFileDao().update(pdfFile);
        return pdfFile;
    }

    public static void idle() {
        // Runs tasks due within the next second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The rows of the list: a file's name, else the item's class name. */
    public static List<String> names(PdfFileAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (Object item : adapter.items) {
            // Items that are not files, such as headers, appear under their simple class name, so
            // expected lists can include them.
            names.add(item instanceof PdfFile ? ((PdfFile) item).getName() : item.getClass().getSimpleName());
        }
        return names;
    }

    /** Taps the entry with the label in the popup menu last shown, as a finger does: its row. */
    public static void tapPopupEntry(String label) {
        // If no label matches, entry is null and the next line throws NullPointerException.
        View entry = withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), label);
        ((View) entry.getParent()).performClick();
        idle();
    }

    private static View withText(View root, String text) {
        // contentEquals compares characters whatever CharSequence type the view holds, for example
        // a Spanned label.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Depth-first in child order; the first match wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
