/*
 * Exercises the file list's row menu actions on a screen holding two added PDFs. listTwoFiles()
 * builds the screen fresh for each test, and firstRow() returns the row at position 0, which the
 * tests rely on being report. menu() opens that row's overflow and taps an entry by its label
 * text, so every action acts on report and leaves notes to check against.
 */
package app.pdflist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.ui.activity.FileListActivity;

import data.DatabaseManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import util.AppUtils;
import views.ViewUtils;

/** The row actions of the file lists, from the file list screen. */
@RunWith(RobolectricTestRunner.class)
public class PdfFileAdapterTest {

    private PdfFile report;
    private FileListActivity activity;

    @Before
    public void listTwoFiles() throws Exception {
        // Set before the activity is built, so the flag is in place when the screen starts.
        AppUtils.putBoolean("app_init_scan_completed", true);
        report = TestFiles.add("Download/report.pdf", 2_000_000L, 0L);
        TestFiles.add("Download/notes.pdf", 1_000_000L, 0L);
        activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        // Idling lets the list load and lay out. Before that, findViewHolderForAdapterPosition
        // returns null and firstRow() would throw.
        TestFiles.idle();
    }

    private View firstRow() {
        return ((RecyclerView) activity.findViewById(R.id.file_list_recycler)).findViewHolderForAdapterPosition(0).itemView;
    }

    private void menu(int label) {
        firstRow().findViewById(R.id.pdf_menu).performClick();
        TestFiles.idle();
        TestFiles.tapPopupEntry(activity.getString(label));
    }

    @Test
    public void anUnreadableThumbnailKeepsThePlaceholderAndIsReportedAsACrash() throws Exception {
        String missing = new File(TestFiles.storage(), "gone.jpg").getPath();
        // The stored thumbnail path is keyed by ViewUtils.pathKey of the PDF's path and points at
        // a file that does not exist. notifyItemChanged rebinds the row so the adapter reads it.
        activity.getSharedPreferences("reader_config", 0).edit().putString("key_thumbnail_" + ViewUtils.pathKey(report.getPath()), missing).commit();
        activity.fileAdapter.notifyItemChanged(0);
        TestFiles.idle();

        assertTrue(firstRow().findViewById(R.id.pdf_default_pic).isShown());
        assertFalse(firstRow().findViewById(R.id.pdf_thumbnail).isShown());
        boolean reported = false;
        // The crash report is logged from another thread, so the test polls up to 100 times at 50
        // ms (about 5 s) for a log carrying a FileNotFoundException.
        for (int i = 0; i < 100 && !reported; i++) {
            Thread.sleep(50);
            reported = ShadowLog.getLogsForTag("FirebaseCrashlytics").stream().anyMatch(l -> l.throwable instanceof FileNotFoundException);
        }
        assertTrue(reported);
    }

    @Test
    public void deleteRemovesTheFileItsRowAndItsListEntry() {
        menu(R.string.label_delete);
        // Delete asks for confirmation first; only the positive button removes the file.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestFiles.idle();

        assertFalse(new File(report.getPath()).exists());
        assertNull(DatabaseManager.findByPath(report.getPath()));
        assertEquals(List.of("notes"), TestFiles.names(activity.fileAdapter));
    }

    @Test
    public void renameRefusesBlankAndExistingNamesThenRenames() {
        menu(R.string.label_rename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText input = (EditText) shadowOf(dialog).getView();

        // Whitespace alone counts as blank, and notes is refused because a notes PDF already
        // exists there; both refusals keep the dialog open.
        input.setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.toast_invalid_file_name), ShadowToast.getTextOfLatestToast());
        input.setText("notes");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.toast_existed_file_name), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("summary");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestFiles.idle();
        // The new name gets the .pdf extension back and stays in the original folder, so
        // report.pdf becomes summary.pdf beside it.
        File renamed = new File(new File(report.getPath()).getParent(), "summary.pdf");
        assertTrue(renamed.exists());
        assertEquals("summary", DatabaseManager.findByPath(renamed.getPath()).getName());
        assertEquals("summary", ((TextView) firstRow().findViewById(R.id.pdf_name)).getText().toString());
    }

    @Test
    public void detailShowsTheFileAndShareSendsItReadably() throws Exception {
        menu(R.string.label_detail);
        String detail = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(detail, detail.contains(report.getPath()));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        menu(R.string.label_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, with the actual ACTION_SEND intent inside it as EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Left open: closing it needs java.io opened to Robolectric's file descriptor interceptor.
        InputStream in = activity.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Reading the shared stream through the content resolver must yield the file's full byte
        // count.
        assertEquals(Files.size(new File(report.getPath()).toPath()), in.readAllBytes().length);
    }
}
