/*
 * Tests the Recent page, the first page of Home. With the clock pinned, files are grouped under
 * the headers "Today", "Yesterday", "Last 7 days" and "Earlier", each header coming before its
 * files, and a file added with 0 is left out. A thumbnail path stored in the "reader_config"
 * preferences under "key_thumbnail_" plus ViewUtils.pathKey of the file's path makes its row show
 * the image in place of the default picture. With no opened files, the empty state shows, and its
 * button moves the pager to the Files page. A PostFileEventTask for a file adds that file to Today
 * on the page that is already showing.
 */
package ui.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mivelor.pdf.R;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystem;

import app.pdflist.GroupHead;
import reader.PostFileEventTask;
import views.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class RecentFilesFragmentTest {

    /**
     * 24 × 60 × 60 × 1000 milliseconds, one day.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void openedFilesAreGroupedByDayWithTheirThumbnails() throws Exception {
        // Pinning the clock keeps the grouping the same on every run; ShadowSystem then reads back
        // this same pinned time as now.
        SystemClock.setCurrentTimeMillis(1_750_000_000_000L);
        long now = ShadowSystem.currentTimeMillis();
        PdfFile today = TestFiles.add("Download/today.pdf", 1_000L, now);
        TestFiles.add("Download/yesterday.pdf", 1_000L, now - DAY);
        // Three days back falls under "Last 7 days", and the ten-day file below falls under
        // "Earlier".
        TestFiles.add("Download/week.pdf", 1_000L, now - 3 * DAY);
        TestFiles.add("Download/old.pdf", 1_000L, now - 10 * DAY);
        // 0 keeps this file off the Recent page; "never" is absent from the expected rows.
        TestFiles.add("Download/never.pdf", 1_000L, 0L);
        File thumbnail = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumb.jpg");
        try (FileOutputStream out = new FileOutputStream(thumbnail)) {
            // A 40 × 60 all-blue bitmap, saved as JPEG, only so that a real image file exists at
            // the stored path.
            Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.BLUE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("reader_config", 0).edit()
                .putString("key_thumbnail_" + ViewUtils.pathKey(today.getPath()), thumbnail.getPath()).commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestFiles.idle();
        RecyclerView list = home.findViewById(R.id.recent_list_recycler);
        List<String> rows = new ArrayList<>();
        // items mixes GroupHead headers and PdfFile rows in display order; each is turned into a
        // header title or a file name.
        for (Object item : ((app.pdflist.PdfFileAdapter) list.getAdapter()).items) {
            rows.add(item instanceof GroupHead ? ((GroupHead) item).title : ((PdfFile) item).getName());
        }

        assertEquals(0, ((ViewPager) home.findViewById(R.id.home_pager)).getCurrentItem());
        // Each header comes just before its one file, so the headers take positions 0, 2, 4 and 6.
        assertEquals(List.of("Today", "today", "Yesterday", "yesterday", "Last 7 days", "week", "Earlier", "old"), rows);
        // Position 1 is the "today" row, the only file given a thumbnail.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.pdf_thumbnail).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.pdf_default_pic).getVisibility());
    }

    @Test
    public void noOpenedFilesShowTheEmptyStateWhoseButtonGoesToTheFilesTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.home_pager);
        // Moves to Recent at once with no animation, in case the pager is elsewhere.
        pager.setCurrentItem(0, false);
        TestFiles.idle();
        View empty = home.findViewById(R.id.recent_list_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(home.getString(R.string.empty_recent_list_title),
                ((TextView) empty.findViewById(R.id.empty_list_title)).getText().toString());

        View button = empty.findViewById(R.id.empty_list_button);
        assertNotNull(button);
        button.performClick();
        TestFiles.idle();

        // Page 1 is the Files page beside Recent.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aFileTheReaderOpensJoinsTodayLive() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The file is added after Home has loaded, so only the event below can bring it onto the
        // page.
        PdfFile opened = TestFiles.add("Download/opened.pdf", 1_000L, ShadowSystem.currentTimeMillis());

        new PostFileEventTask(opened, 0).invoke();
        TestFiles.idle();

        RecyclerView list = home.findViewById(R.id.recent_list_recycler);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.recent_list_empty).getVisibility());
        // 2 is the "Today" header plus the file's row.
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
