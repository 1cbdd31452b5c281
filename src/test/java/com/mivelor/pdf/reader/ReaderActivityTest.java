/*
 * Drives ReaderActivity under Robolectric through its user-facing jobs on PDFs built by
 * TestPdf.make. Tests start the activity through start, or through open, which also waits for page
 * 0 to render. They then simulate clicks, touches and dialog input, and poll with waitFor, because
 * page rendering and document work finish off the main thread while the main looper is advanced by
 * hand. Touch helpers turn page points into view pixels using the displayed PageView's scale, so
 * tap targets line up with the coordinates built into TestPdf. The static downTime links each
 * touch event to its gesture's ACTION_DOWN.
 */
package com.mivelor.pdf.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.view.PageView;

import com.artifex.mupdf.fitz.PDFPage;
import app.files.PdfFiles;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ShadowPrintSpooler;
import com.mivelor.pdf.data.model.PdfFile;

import data.DatabaseManager;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The reader's jobs, each opened the way the lists open a file, on PDFs made with PDFBox.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderActivityTest {

    /**
     * Gives each test a fresh directory that is deleted afterwards, so every test can reuse names
     * like a.pdf.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Starts the reader as the lists do: the file's row, then PdfFiles.readerIntent's intent. */
    static ReaderActivity start(File file) {
        // registerFile adds the file's row, readerIntent builds the intent from that row, and
        // setup() runs the activity through create, start and resume. Nothing waits for rendering
        // here, so failure and password tests use this instead of open, whose wait could never
        // succeed.
        return Robolectric.buildActivity(ReaderActivity.class, PdfFiles.readerIntent(DatabaseManager.registerFile(file, null))).setup().get();
    }

    /** Starts the reader on the file and waits for its first page. */
    static ReaderActivity open(File file) {
        ReaderActivity activity = start(file);
        // pageView is checked first because it can still be null right after setup, and shown
        // dereferences it.
        waitFor(() -> activity.pageView != null && shown(activity, 0));
        return activity;
    }

    /** Whether the page at index is the one displayed, with its picture rendered. */
    static boolean shown(ReaderActivity activity, int index) {
        PageView page = activity.pageView.getDisplayedView();
        // Every part must hold: the index matches, no layout is pending (so toView reads current
        // positions), the child view shows that page, and its full-page bitmap has ink. The blank
        // check rules out a bitmap that exists but has not been drawn yet.
        return activity.pageView.getDisplayedViewIndex() == index && !activity.pageView.isLayoutRequested() && page != null && page.getPage() == index && !blank(page.getMEntireBm());
    }

    static void waitFor(BooleanSupplier condition) {
        // At most 1000 rounds. Each round advances the main looper 20 ms and runs due tasks, then
        // sleeps 10 ms of real time so background threads can progress. That is about 10 s real
        // time and 20 s looper time before giving up.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of letting it carry on with the condition
                // unchecked.
                throw new AssertionError(e);
            }
        }
        // Re-evaluates once more, so a condition first met during the last round still passes.
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    static PageView page(ReaderActivity activity) {
        return activity.pageView.getDisplayedView();
    }

    static boolean blank(Bitmap bitmap) {
        // Samples every third pixel each way, so a 300x400 bitmap costs 100x134 reads. A pixel
        // counts as ink only if it is neither pure white nor fully transparent. A mark under 3 px
        // could fall between samples.
        for (int y = 0; y < bitmap.getHeight(); y += 3) {
            for (int x = 0; x < bitmap.getWidth(); x += 3) {
                if (bitmap.getPixel(x, y) != Color.WHITE && Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void click(ReaderActivity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs only tasks already due, without advancing the clock, so the click's posted
        // work finishes but delayed work does not.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensAndPagesThrough() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        assertEquals(3, activity.document.pageCount);
        assertEquals("1 / 3", activity.footer.pageLabel.getText().toString());
        View more = activity.findViewById(R.id.reader_main_more);
        // Checks that the title got a nonzero width and the more button's right edge fits inside
        // its parent, so the toolbar does not overflow.
        assertTrue(activity.toolbarMain.titleText.getWidth() > 0 && more.getRight() <= ((View) more.getParent()).getWidth());

        click(activity, R.id.reader_page_next);
        waitFor(() -> shown(activity, 1));
        assertEquals("2 / 3", activity.footer.pageLabel.getText().toString());
        assertEquals(1, activity.footer.pageSeekBar.getProgress());
        click(activity, R.id.reader_page_prev);
        waitFor(() -> shown(activity, 0));
        // A leftward swipe of 220 points across page 0 must advance to the next page.
        drag(activity, 250, 200, 30, 200);
        waitFor(() -> shown(activity, 1));
        activity.footer.pageSeekBar.setProgress(0);
        // setProgress alone does not act like a user. The listener's onStopTrackingTouch is called
        // directly, and progress 0 means the first page.
        shadowOf(activity.footer.pageSeekBar).getOnSeekBarChangeListener().onStopTrackingTouch(activity.footer.pageSeekBar);
        waitFor(() -> shown(activity, 0));

        click(activity, R.id.reader_page_label);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.goto_page_dialog_input);
        // 4 exceeds the 3 pages, so the dialog must stay open and show a toast. 3 is then accepted
        // and shows index 2.
        input.setText("4");
        dialog.findViewById(R.id.goto_page_dialog_submit).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(ShadowToast.getTextOfLatestToast());
        input.setText("3");
        dialog.findViewById(R.id.goto_page_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> shown(activity, 2));
        assertEquals("3 / 3", activity.footer.pageLabel.getText().toString());
    }

    /** Taps the displayed page at (x, y) in page points from its top-left. */
    static void tap(ReaderActivity activity, float x, float y) {
        // DOWN and UP 50 ms apart at one point. The following 400 ms idle lets any delayed tap
        // handling run.
        float[] at = toView(activity, x, y);
        touch(activity, MotionEvent.ACTION_DOWN, at[0], at[1], 0);
        touch(activity, MotionEvent.ACTION_UP, at[0], at[1], 50);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
    }

    /** Drags a finger over the displayed page from (x0, y0) to (x1, y1) in page points. */
    static void drag(ReaderActivity activity, float x0, float y0, float x1, float y1) {
        float[] from = toView(activity, x0, y0);
        float[] to = toView(activity, x1, y1);
        touch(activity, MotionEvent.ACTION_DOWN, from[0], from[1], 0);
        for (int step = 1; step <= 5; step++) {
            // Five evenly spaced moves at 20 ms intervals, with UP at 120 ms. For example, from
            // view x 500 to 60, step 1 lands at 412.
            touch(activity, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * step / 5, from[1] + (to[1] - from[1]) * step / 5, step * 20);
        }
        touch(activity, MotionEvent.ACTION_UP, to[0], to[1], 120);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Static, so it is shared by every test in the class. It is set only by ACTION_DOWN, so MOVE
     * and UP events must follow a DOWN of the same gesture.
     */
    private static long downTime;

    /** Sends a touch event to the pages, after milliseconds from the last touch down. */
    private static void touch(ReaderActivity activity, int action, float x, float y, long after) {
        if (action == MotionEvent.ACTION_DOWN) {
            // after also shifts the DOWN itself. In zoomRendersSharpPatch, the second DOWN is
            // stamped 150 ms after the first because idle() never advanced the clock.
            downTime = android.os.SystemClock.uptimeMillis() + after;
        }
        // The DOWN's event time equals downTime, and every later event is stamped downTime +
        // after. metaState is 0.
        MotionEvent event = MotionEvent.obtain(downTime, action == MotionEvent.ACTION_DOWN ? downTime : downTime + after, action, x, y, 0);
        activity.pageView.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can go back to the pool straight away.
        event.recycle();
    }

    private static float[] toView(ReaderActivity activity, float x, float y) {
        PageView page = page(activity);
        // View pixels per page point. For example, width 600, source scale 1 and mSize.x 300 give
        // 2, so page point (100, 85) maps to (left + 200, top + 170).
        float scale = page.getWidth() * page.getMSourceScale() / page.getMSize().x;
        // Adding the child's left and top gives coordinates in pageView's own space, where touches
        // are dispatched.
        return new float[] {page.getLeft() + x * scale, page.getTop() + y * scale};
    }

    @Test
    public void zoomRendersSharpPatch() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        PageView page = page(activity);
        // These coordinates are raw view pixels, not page points. The second DOWN comes 100 ms
        // after the first UP, so the pair forms a double tap.
        touch(activity, MotionEvent.ACTION_DOWN, 100, 100, 0);
        touch(activity, MotionEvent.ACTION_UP, 100, 100, 50);
        touch(activity, MotionEvent.ACTION_DOWN, 100, 100, 150);
        touch(activity, MotionEvent.ACTION_UP, 100, 100, 50);
        // Waits for a zoom scale above 2.3 and a patch view with a drawable, which is the sharper
        // zoomed render.
        waitFor(() -> activity.pageView.getMScale() > 2.3f && page.getMPatch() != null && page.getMPatch().getDrawable() != null);
        assertTrue(page.getWidth() > page.getMSize().x * 2);
    }

    @Test
    public void unreadableFileClosesTheScreen() throws Exception {
        File file = folder.newFile("broken.pdf");
        // Plain text bytes make opening fail, so start is used, because no page would ever show.
        java.nio.file.Files.write(file.toPath(), "not a pdf".getBytes());
        ReaderActivity activity = start(file);
        assertTrue(activity.isFinishing());
        assertTrue(logged("cta_file_open_failure"));
    }

    static boolean logged(String text) {
        // Matches any message under the FirebaseAnalytics tag that contains the text, including
        // longer event names that contain it.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void passwordOpensRemembersAndCancels() throws Exception {
        File file = TestPdf.make(folder.newFile("locked.pdf"), "secret");
        ReaderActivity activity = start(file);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.password_dialog_input);
        input.setText("wrong");
        dialog.findViewById(R.id.password_dialog_submit).performClick();
        // A wrong password keeps the dialog open and puts an error on the input.
        assertTrue(dialog.isShowing());
        assertNotNull(input.getError());
        input.setText("secret");
        // Clicking the remember label before submitting makes the reader store a salt under
        // "key_salt_" plus the path in reader_cache_salt.
        dialog.findViewById(R.id.password_dialog_remember_label).performClick();
        dialog.findViewById(R.id.password_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> activity.pageView != null && shown(activity, 0));
        SharedPreferences salts = activity.getSharedPreferences("reader_cache_salt", 0);
        assertNotNull(salts.getString("key_salt_" + file.getPath(), null));
        open(file);
        // The latest dialog is still the first one, so reopening the same file must not ask for
        // the password again.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // After the stored salt is replaced with "old", the next start must remove the entry and
        // ask again. Cancelling then finishes the screen and logs abandon_password.
        cipher.SaltStore.saveSalt(activity, file.getPath(), "old");
        ReaderActivity second = start(file);
        assertNull(salts.getString("key_salt_" + file.getPath(), null));
        ShadowDialog.getLatestDialog().findViewById(R.id.password_dialog_cancel).performClick();
        assertTrue(second.isFinishing());
        assertTrue(logged("abandon_password"));
    }

    @Test
    public void outlineListsEntriesAndJumps() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        click(activity, R.id.reader_main_outline);
        RecyclerView list = activity.outlineView.findViewById(R.id.reader_dialog_outline_recycler);
        // The top level has two entries, Chapter 1 and Chapter 2. The button on Chapter 1 replaces
        // them with its single child.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Chapter 1", ((TextView) list.getChildAt(0).findViewById(R.id.outline_title)).getText().toString());
        list.getChildAt(0).findViewById(R.id.outline_button).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("Section 1.1", ((TextView) list.getChildAt(0).findViewById(R.id.outline_title)).getText().toString());
        // Lets 700 ms of delayed main-thread work run before the row is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        list.getChildAt(0).findViewById(R.id.outline_row).performClick();
        waitFor(() -> shown(activity, 1));

        File plain = folder.newFile("plain.pdf");
        // A single blank page with no outline. start is used because shown's blank check could
        // never pass on an empty page.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.save(plain);
        }
        ReaderActivity other = start(plain);
        click(other, R.id.reader_main_outline);
        assertTrue(other.noOutlineDialog.isShowing());
    }

    @Test
    public void searchFindsHitsBothWaysAndReportsNone() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        click(activity, R.id.reader_main_search);
        activity.toolbarSearch.editText.setText("apple");
        activity.toolbarSearch.editText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // "apple" appears on pages 1 and 3 (indices 0 and 2). SearchState.current is static, so it
        // can carry over between tests.
        waitFor(() -> app.state.SearchState.current != null && page(activity).getMSearchBoxes() != null);
        assertEquals(0, app.state.SearchState.current.getPage());
        click(activity, R.id.reader_search_next);
        waitFor(() -> shown(activity, 2) && page(activity).getMSearchBoxes() != null);
        click(activity, R.id.reader_search_prev);
        waitFor(() -> shown(activity, 0) && page(activity).getMSearchBoxes() != null);
        activity.toolbarSearch.editText.setText("durian");
        click(activity, R.id.reader_search_next);
        // "durian" is in no page, so stepping forward must show noResultsDialog.
        waitFor(() -> activity.noResultsDialog != null && activity.noResultsDialog.isShowing());
    }

    @Test
    public void linksJumpOrAskBeforeOpening() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        activity.pageView.setDisplayedViewIndex(1);
        // mLinks must be loaded before tapping, or the tap would fall through to page handling.
        waitFor(() -> shown(activity, 1) && page(activity).getMLinks() != null);
        // Page 2's URI link spans top-left y 115 to 135 and x 45 to 165, so (120, 130) hits it.
        // The link asks for confirmation before starting an activity with the URI as data.
        tap(activity, 120, 130);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("https://example.com/", ((TextView) dialog.findViewById(R.id.link_dialog_url)).getText().toString());
        dialog.findViewById(R.id.link_dialog_submit).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Uri.parse("https://example.com/"), shadowOf(activity).getNextStartedActivity().getData());
        // The GoTo link spans top-left y 75 to 95, so y 90 jumps back to page 0.
        tap(activity, 120, 90);
        waitFor(() -> shown(activity, 0));
    }

    static int annotations(ReaderActivity activity) {
        java.util.List<?> list = page(activity).getAnnotation().annotations;
        // A page with no annotation list counts as 0.
        return list == null ? 0 : list.size();
    }

    /** Picks the tool, marks from (x0, y0) to (x1, y1) and saves. */
    private static void mark(ReaderActivity activity, int tool, float x0, float y0, float x1, float y1) {
        click(activity, tool);
        drag(activity, x0, y0, x1, y1);
        // Saving needs something to save, so this waits until the drag has produced either a text
        // selection or ink strokes.
        waitFor(() -> page(activity).getAnnotation().selector.text != null || page(activity).getAnnotation().inkState.strokes != null);
        click(activity, R.id.reader_save_confirm);
    }

    @Test
    public void annotationsAreMadeDeletedAndSaved() throws Exception {
        File file = TestPdf.make(folder.newFile("a.pdf"), null);
        ReaderActivity activity = open(file);
        click(activity, R.id.reader_main_edit);
        // Baselines sit 50, 90 and 130 points from the top. A drag over y 78 to 92 covers "apple
        // banana", 38 to 52 covers "Page one", and 118 to 132 covers "grape melon".
        mark(activity, R.id.reader_tool_highlight, 45, 78, 200, 92);
        waitFor(() -> annotations(activity) == 1);
        // (100, 85) lies inside the new highlight, so tapping it selects the highlight for
        // deletion. Once it is deleted, the same tap finds nothing and the mode stays ANNOTATION.
        tap(activity, 100, 85);
        assertEquals(reader.ToolbarMode.DELETE, activity.toolbarMode);
        click(activity, R.id.reader_delete_confirm);
        waitFor(() -> annotations(activity) == 0);
        tap(activity, 100, 85);
        assertEquals(reader.ToolbarMode.ANNOTATION, activity.toolbarMode);

        mark(activity, R.id.reader_tool_highlight, 45, 78, 200, 92);
        waitFor(() -> annotations(activity) == 1);
        mark(activity, R.id.reader_tool_underline, 45, 38, 200, 52);
        waitFor(() -> annotations(activity) == 2);
        mark(activity, R.id.reader_tool_strikeout, 45, 118, 200, 132);
        waitFor(() -> annotations(activity) == 3);
        // The ink stroke runs below the text, where no selection is possible.
        mark(activity, R.id.reader_tool_ink, 60, 320, 250, 380);
        waitFor(() -> annotations(activity) == 4);
        for (app.ime.AnnotationItem item : page(activity).getAnnotation().annotations) {
            assertEquals(0, item.page);
        }
        mark(activity, R.id.reader_tool_copy, 45, 38, 200, 52);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy tool over the first line must leave its text on the clipboard.
        assertEquals("Page one", clipboard.getPrimaryClip().getItemAt(0).getText().toString().trim());

        click(activity, R.id.reader_annotation_back);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The positive button of the back-press prompt finishes the screen. The reopened reader
        // finding all four annotations shows they were written to the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        assertTrue(activity.isFinishing());
        ReaderActivity reopened = open(file);
        waitFor(() -> annotations(reopened) == 4);
    }

    static String value(ReaderActivity activity, int index) {
        // Reads under the document's monitor, so the read is serialized with any code that also
        // synchronizes on it.
        synchronized (activity.document) {
            // Widget indices follow page 0's annotation order from TestPdf.form: check box, radio
            // S, radio L, text field, combo box.
            return ((PDFPage) activity.document.document.loadPage(0)).getWidgets()[index].getValue();
        }
    }

    @Test
    public void formFieldsTakeValues() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        waitFor(() -> page(activity).getWidget().widgets != null && page(activity).getWidget().widgets.size() == 5);
        // (110, 170) falls inside the check box at (100, 160) to (120, 180). (150, 210) falls
        // inside the L button at (140, 200).
        tap(activity, 110, 170);
        waitFor(() -> "Yes".equals(value(activity, 0)));
        tap(activity, 150, 210);
        waitFor(() -> "L".equals(value(activity, 1)));

        // The text field spans x 100 to 250, so (150, 250) opens its text dialog.
        tap(activity, 150, 250);
        Dialog text = ShadowDialog.getLatestDialog();
        ((EditText) text.findViewById(R.id.widget_text_dialog_input)).setText("Ann");
        text.findViewById(R.id.widget_text_dialog_submit).performClick();
        assertFalse(text.isShowing());
        waitFor(() -> "Ann".equals(value(activity, 3)));

        tap(activity, 150, 290);
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_dialog_holder);
        // The combo box's three options, Red, Green and Blue, each get a row.
        assertEquals(3, options.getChildCount());
        options.getChildAt(1).findViewById(R.id.reader_choose_option_root).performClick();
        waitFor(() -> "2".equals(value(activity, 4)));
        tap(activity, 150, 290);
        options = ShadowDialog.getLatestDialog().findViewById(R.id.widget_choose_dialog_holder);
        // Reopening the choice dialog must mark the picked option as chosen.
        assertEquals(View.VISIBLE, options.getChildAt(1).findViewById(R.id.reader_choose_option_chosen).getVisibility());
    }

    @Test
    public void viewSettingsAreKeptAndApplied() throws Exception {
        ReaderActivity activity = open(TestPdf.make(folder.newFile("a.pdf"), null));
        SharedPreferences config = activity.getSharedPreferences("reader_config", 0);
        click(activity, R.id.reader_main_display);
        // The 700 ms idles let each sheet or dialog appear before its items are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        click(activity, R.id.reader_dialog_vs_night);
        // Night mode must be stored and must render the page's white corner as black.
        waitFor(() -> config.getBoolean("key_night_mode", false) && shown(activity, 0)
                && page(activity).getMEntireBm().getPixel(5, 5) == Color.BLACK);

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        click(activity, R.id.reader_main_display);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        click(activity, R.id.reader_dialog_vs_scroll);
        waitFor(() -> config.getBoolean("key_vertical_scroll", false) && shown(activity, 0) && activity.pageView.getMChildViews().get(1) != null);
        // In vertical scroll mode the next page's view sits below the current one instead of
        // beside it.
        assertTrue(activity.pageView.getMChildViews().get(1).getTop() >= page(activity).getBottom());

        click(activity, R.id.reader_main_rotation);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        click(activity, R.id.reader_dialog_sr_landscape);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        assertEquals("LANDSCAPE", config.getString("key_rotation_mode", null));
        // The stored "LANDSCAPE" must translate to a sensor-landscape orientation request.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void fileActionsFromTheMoreSheet() throws Exception {
        File file = TestPdf.make(folder.newFile("a.pdf"), null);
        ReaderActivity activity = open(file);
        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_print);
        // ShadowPrintSpooler captures what was sent to printing, which must be the file's exact
        // bytes.
        assertArrayEquals(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.file.Files.readAllBytes(ShadowPrintSpooler.printed.toPath()));

        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_detail);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_rename);
        android.app.AlertDialog rename = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) rename.getWindow().getDecorView().findFocus()).setText("b");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File renamed = new File(file.getParentFile(), "b.pdf");
        assertTrue(renamed.exists());
        assertEquals("b.pdf", activity.toolbarMain.titleText.getText().toString());

        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(renamed.exists());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void printingAFileGoneFromStorageReportsTheFailure() throws Exception {
        File file = TestPdf.make(folder.newFile("a.pdf"), null);
        ReaderActivity activity = open(file);
        assertTrue(file.delete());
        click(activity, R.id.reader_main_more);
        click(activity, R.id.reader_more_print);
        // String.valueOf turns a null failure into "null", so the test fails with a message
        // instead of a NullPointerException.
        assertTrue(String.valueOf(ShadowPrintSpooler.failure), String.valueOf(ShadowPrintSpooler.failure).contains("FileNotFoundException"));
    }

    @Test
    public void openedContentBecomesRecentWithThumbnail() throws Exception {
        File source = TestPdf.make(folder.newFile("shared.pdf"), null);
        Uri uri = Uri.parse("content://mail.attachments/42/shared.pdf");
        // The registered stream is a single FileInputStream, so the content can be read only once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(source));
        ReaderActivity activity = Robolectric.buildActivity(ReaderActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        waitFor(() -> activity.pageView != null && shown(activity, 0));
        // A content URI opens as a copy in PdfFiles.pdfFolder() named after the URI's last
        // segment.
        File copy = new File(PdfFiles.pdfFolder(), "shared.pdf");
        assertEquals(copy.getPath(), activity.document.path);

        SharedPreferences config = activity.getSharedPreferences("reader_config", 0);
        String key = "key_thumbnail_" + views.ViewUtils.pathKey(copy.getPath());
        // The thumbnail path is stored under "key_thumbnail_" plus ViewUtils.pathKey of the copy's
        // path, and it may be written after the page shows.
        waitFor(() -> config.getString(key, null) != null);
        assertTrue(new File(config.getString(key, null)).length() > 0);
        PdfFile recent = DatabaseManager.getFiles(model.FileSection.RECENT).get(0);
        assertEquals(copy.getPath(), recent.getPath());
        // The recent row keeps the copy's path but records the original URI.
        assertEquals(uri.toString(), recent.getUri());
    }
}
