/*
 * Robolectric tests of the search screen as Home starts it, so whatever Home puts in the intent
 * decides the screen's starting set. The first test expects ALL when both files were added with 0
 * as their last argument; the second expects RECENT when one file was added with the current time.
 * Each query goes through type(), and the tests then read the adapter's names and the visibility
 * of the list, the empty view and that view's button. A clicked row is checked by the intent it
 * starts.
 */
package com.mivelor.pdf.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.mivelor.pdf.R;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import java.io.File;
import java.util.List;

import model.FileSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /** Home's search button, then the search screen it starts. */
    private static SearchActivity searchFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_search_button).performClick();
        TestFiles.idle();
        // Robolectric's getNextStartedActivity removes the intent it returns, so each call sees
        // only starts not yet read.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        // The search screen is built from the very intent Home started, not a fresh one, so extras
        // set by Home reach SearchActivity.
        return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
    }

    private static void type(SearchActivity search, String text) {
        // The text is set on the real input view, so the screen's own reaction to a text change
        // does the filtering.
        search.binding.searchInput.setText(text);
        // Idling after the change lets any work it posts finish before the caller reads the
        // adapter.
        TestFiles.idle();
    }

    @Test
    public void typingFiltersNamesInAnyCaseAndARowOpensTheReader() throws Exception {
        PdfFile report = TestFiles.add("Download/Annual Report.pdf", 2_000_000L, 0L);
        TestFiles.add("Download/notes.pdf", 1_000_000L, 0L);
        SearchActivity search = searchFromHome();
        // Both files carry 0 as their last argument, and the test expects the search to start over
        // all files.
        assertEquals(FileSection.ALL, search.searchSet);
        InputMethodManager keyboard = (InputMethodManager) search.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is expected to be up as soon as the screen opens, with no tap on the input.
        assertTrue(shadowOf(keyboard).isSoftInputVisible());

        // The mixed-case "rEpO" still matches "Annual Report" and not "notes", and names come back
        // without the ".pdf" ending.
        type(search, "rEpO");
        assertEquals(List.of("Annual Report"), TestFiles.names(search.getResultAdapter()));
        assertEquals(View.VISIBLE, search.binding.searchRecycler.getVisibility());
        // Position 0 is the only row left after filtering, the report file.
        search.binding.searchRecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestFiles.idle();
        Intent reader = shadowOf(search).getNextStartedActivity();
        assertEquals(ReaderActivity.class.getName(), reader.getComponent().getClassName());
        // The reader is opened with a file Uri built from the PdfFile's path.
        assertEquals(Uri.fromFile(new File(report.getPath())), reader.getData());

        // "zzz" matches no name, so the empty view shows.
        type(search, "zzz");
        assertEquals(View.VISIBLE, search.binding.searchEmpty.getVisibility());
        // The search already covers ALL, so the empty view has no wider set to offer and its
        // button stays hidden; in the RECENT test it shows.
        assertEquals(View.GONE, search.emptyBinding.emptyListButton.getVisibility());
        // Reset is expected to clear the input and bring the full list back into view.
        search.binding.searchReset.performClick();
        assertEquals("", search.binding.searchInput.getText().toString());
        assertEquals(View.VISIBLE, search.binding.searchRecycler.getVisibility());
    }

    @Test
    public void fromRecentSearchInAllWidensTheSearch() throws Exception {
        // Only "report new" is given the current time; "report old" gets 0, like the files of the
        // ALL test.
        TestFiles.add("Download/report new.pdf", 2_000_000L, System.currentTimeMillis());
        TestFiles.add("Download/report old.pdf", 1_000_000L, 0L);
        SearchActivity search = searchFromHome();
        // With one file carrying a nonzero time, Home starts the search in RECENT.
        assertEquals(FileSection.RECENT, search.searchSet);

        type(search, "report");
        // "report" matches both names, but only "report new" is in the recent set, so one row
        // shows.
        assertEquals(List.of("report new"), TestFiles.names(search.getResultAdapter()));
        type(search, "OLD");
        // "OLD" matches nothing in RECENT, and here the empty view offers its button to widen the
        // search.
        assertEquals(View.VISIBLE, search.emptyBinding.emptyListButton.getVisibility());
        search.emptyBinding.emptyListButton.performClick();
        TestFiles.idle();

        // After the click the set is ALL and the query "OLD" is kept, so the case-insensitive
        // match finds "report old".
        assertEquals(List.of("report old"), TestFiles.names(search.getResultAdapter()));
        assertEquals(View.VISIBLE, search.binding.searchRecycler.getVisibility());
    }
}
