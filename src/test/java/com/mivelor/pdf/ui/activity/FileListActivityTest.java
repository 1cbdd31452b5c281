/*
 * Covers the all-files list: its default order and the name sort, which is kept in preferences;
 * the empty state and search; the spinner during the first scan; and refilling after a delete.
 * Files come from TestFiles.add, and TestFiles.idle lets the list's background loading finish
 * before each check. New files during a scan reach the list through EventBus events.
 */
package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.TestFiles;

import events.FileAddedEvent;
import events.RecentRefreshEvent;

import java.util.List;

import model.FileSection;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest {

    @Test
    public void listsAllPdfsNewestFirstAndKeepsTheNameOrderChosen() throws Exception {
        // The first scan is marked done, so the list is filled from the files added here.
        AppUtils.putBoolean("app_init_scan_completed", true);
        TestFiles.add("Download/beta.pdf", 3_000_000L, 0L);
        TestFiles.add("Download/alpha.pdf", 1_000_000L, 0L);
        TestFiles.add("Books/Gamma.pdf", 2_000_000L, 0L);
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        TestFiles.idle();
        // The default order is beta, Gamma, alpha, which is descending by the second value given
        // to TestFiles.add.
        assertEquals(List.of("beta", "Gamma", "alpha"), TestFiles.names(activity.fileAdapter));

        activity.findViewById(R.id.file_list_sort).performClick();
        TestFiles.idle();
        // Choosing the name sort stores NAME under app_list_sort_type. The order ignores case, so
        // Gamma comes after beta.
        TestFiles.tapPopupEntry(activity.getString(R.string.label_sort_name));

        assertEquals("NAME", AppUtils.getString("app_list_sort_type", null));
        assertEquals(List.of("alpha", "beta", "Gamma"), TestFiles.names(activity.fileAdapter));
        // A freshly built activity reads the stored sort and shows the same order.
        FileListActivity again = Robolectric.buildActivity(FileListActivity.class).setup().get();
        assertEquals(List.of("alpha", "beta", "Gamma"), TestFiles.names(again.fileAdapter));
    }

    /** As after the grant: the first scan is done, but Home has not yet marked it completed. */
    @Test
    public void noPdfsShowTheEmptyStateAndSearchStillOpens() {
        // With the scanner idle and no files, the spinner and recycler hide and the empty-state
        // title shows.
        ReaderApp.pdfScanner.scanning = false;
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.file_list_spinner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_list_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.file_list_recycler).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.empty_file_list_title),
                ((TextView) activity.findViewById(R.id.empty_list_title)).getText().toString());

        // Search still opens SearchActivity, scoped to FileSection.ALL under the extra
        // arg_search_set.
        activity.findViewById(R.id.file_list_search).performClick();
        TestFiles.idle();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals(FileSection.ALL, search.getSerializableExtra("arg_search_set"));
    }

    @Test
    public void firstScanShowsTheSpinnerWhileFoundFilesArrive() throws Exception {
        // While the scanner reports scanning, the spinner shows.
        ReaderApp.pdfScanner.scanning = true;
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_list_spinner).getVisibility());

        // A FileAddedEvent adds the file during the scan. The adapter then holds the file plus one
        // more entry, which names reports as FileListItem.
        EventBus.getDefault().post(new FileAddedEvent(TestFiles.add("Download/found.pdf", 1_000_000L, 0L)));
        TestFiles.idle();
        assertEquals(List.of("found", "FileListItem"), TestFiles.names(activity.fileAdapter));

        // Once scanning stops, a RecentRefreshEvent drops that extra entry, hides the spinner and
        // shows the recycler.
        ReaderApp.pdfScanner.scanning = false;
        EventBus.getDefault().post(new RecentRefreshEvent());
        TestFiles.idle();
        assertEquals(List.of("found"), TestFiles.names(activity.fileAdapter));
        assertEquals(View.GONE, activity.findViewById(R.id.file_list_spinner).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_list_recycler).getVisibility());
    }

    @Test
    public void aFileAddedAfterTheLastOneIsDeletedIsListed() throws Exception {
        AppUtils.putBoolean("app_init_scan_completed", true);
        TestFiles.add("Download/only.pdf", 1_000_000L, 0L);
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        TestFiles.idle();
        ((RecyclerView) activity.findViewById(R.id.file_list_recycler)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.pdf_menu).performClick();
        TestFiles.idle();
        TestFiles.tapPopupEntry(activity.getString(R.string.label_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestFiles.idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_list_empty).getVisibility());

        // A file added after that must still replace the empty state with a list holding only the
        // new file.
        EventBus.getDefault().post(new FileAddedEvent(TestFiles.add("Download/scan.pdf", 2_000_000L, 0L)));
        TestFiles.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.file_list_empty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.file_list_recycler).getVisibility());
        assertEquals(List.of("scan"), TestFiles.names(activity.fileAdapter));
    }
}
