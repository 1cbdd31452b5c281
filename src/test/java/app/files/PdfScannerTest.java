/*
 * Runs the PDF scanner against files written to the test storage, then compares the database with
 * what should be there. The storage-permission flag lives in a static field, so revoke() clears it
 * after every test. storedNames() returns the stored names sorted, which makes the comparison
 * independent of scan order.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.ShadowStorageAccess;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.data.model.PdfFile;

import data.DatabaseManager;

import java.io.File;
import java.util.Set;
import java.util.TreeSet;

import model.FileSection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PdfScannerTest {

    @After
    public void revoke() {
        ShadowStorageAccess.externalStorageManager = false;
    }

    private static Set<String> storedNames() {
        Set<String> names = new TreeSet<>();
        for (PdfFile file : DatabaseManager.getFiles(FileSection.ALL)) {
            names.add(file.getName());
        }
        return names;
    }

    @Test
    public void scanStoresThePdfsOnStorageAndDropsRowsOfMissingFiles() throws Exception {
        TestFiles.write("Download/report.pdf", 1000L);
        TestFiles.write("Books/deep/Manual.PDF", 2000L);
        new File(TestFiles.storage(), "Download/notes.txt").createNewFile();
        // A row for a file that was never written, giving the scan something to drop.
        DatabaseManager.addFile(new File(TestFiles.storage(), "Download/gone.pdf"), null, false);
        ShadowStorageAccess.externalStorageManager = true;

        ReaderApp.pdfScanner.startScan();
        // The scan runs off the main thread, so the test polls up to 500 times at 10 ms (about 5
        // s), then idles the main looper to run any results the scan posted.
        for (int i = 0; i < 500 && ReaderApp.pdfScanner.scanning; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ReaderApp.pdfScanner.scanning);
        // Names carry no extension. Manual.PDF shows that the extension match ignores case, and
        // notes.txt and the missing gone.pdf are both absent.
        assertEquals(new TreeSet<>(Set.of("report", "Manual")), storedNames());
        assertEquals(1, new File(ReaderApp.instance.getCacheDir(), "temp").list().length);
    }

    @Test
    public void noScanWithoutStoragePermission() throws Exception {
        TestFiles.write("Download/report.pdf", 1000L);

        ReaderApp.pdfScanner.startScan();

        // Without the permission flag, startScan returns without starting, so no waiting is
        // needed.
        assertFalse(ReaderApp.pdfScanner.scanning);
        assertEquals(Set.of(), storedNames());
    }
}
