/*
 * Drives the document scanner from launch through capture, page location, filter choice and PDF
 * save, checking each stage's panel mode and views. Before launch a helper sets the system
 * property camera.image to a JPEG drawn here and grants the camera permission. The assertions
 * expect the shutter to deliver that drawn picture. Every helper works on one StartScreen.Session
 * whose advance moves the app's time. await polls a condition while advancing that time. tap also
 * sleeps in real time, because the control panel only takes a tap once it has faded in. Other
 * tests cover the crop outline, EXIF rotation, back stepping, failed reads and writes, and layout
 * by screen size.
 */
package com.mivelor.pdf.scanner;

import app.files.PdfFiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.StartScreen;
import com.mivelor.pdf.reader.ReaderActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import me.pqpo.smartcropperlib.view.CropImageView;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import scanner.ui.FilterViewHolder;
import scanner.ui.ImageFilter;
import scanner.ui.PanelMode;

/** Scanning a page from Home's scanner button into a PDF, and the stages it steps through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ScanActivityTest {

    @Test
    public void scannerButtonPhotographsFiltersAndSavesAOnePagePdfThatOpensAndIsListed() throws Exception {
        // Home is reached through the package's launcher intent, as a user would start the app,
        // with the drawn page as the camera picture.
        StartScreen.Session session = homeWithCamera(page());
        HomeActivity home = (HomeActivity) session.top();
        home.findViewById(R.id.home_scanner_button).performClick();
        // The scanner opens asynchronously, so the test polls until it is on top; it must start in
        // SHUTTER mode.
        await(session, () -> session.top() instanceof ScanActivity);
        ScanActivity scan = (ScanActivity) session.top();
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());

        // After toFilters the panel is in FILTERS and the result view shows the located page.
        toFilters(session, scan);
        ImageView result = scan.binding.scannerResultView;
        // The unfiltered bitmap is kept so that the later wait can spot a new bitmap by reference
        // rather than by pixels.
        Bitmap original = ((BitmapDrawable) result.getDrawable()).getBitmap();
        RecyclerView strip = scan.findViewById(R.id.control_panel_filters_recycler);
        assertEquals(6, strip.getAdapter().getItemCount());
        // Tiles bind lazily, so the test waits until tiles 0 and 2 carry ORIGIN and BW. Their
        // thumbnails differ at (5, 5), which shows each thumbnail was made with its own filter.
        await(session, () -> tile(strip, 0).filter == ImageFilter.ORIGIN && tile(strip, 2).filter == ImageFilter.BW);
        assertNotEquals(thumbnail(strip, 0).getPixel(5, 5), thumbnail(strip, 2).getPixel(5, 5));
        // Picking BW swaps the result bitmap. Pixel (10, 10) lies in the light part of the cropped
        // page, so black-and-white turns it opaque white, unlike the slightly grey JPEG original.
        tile(strip, 2).itemView.performClick();
        await(session, () -> ((BitmapDrawable) result.getDrawable()).getBitmap() != original);
        Bitmap shown = ((BitmapDrawable) result.getDrawable()).getBitmap();
        assertNotEquals(original.getPixel(10, 10), shown.getPixel(10, 10));
        assertEquals(0xFFFFFFFF, shown.getPixel(10, 10));
        // Three presses of next, with 500 ms after each, scroll the strip far enough for tile 5 to
        // bind as INVERT. At the end of the strip the next button is hidden.
        for (int i = 0; i < 3; i++) {
            scan.findViewById(R.id.control_panel_filters_next).performClick();
            session.advance(500);
        }
        await(session, () -> tile(strip, 5) != null && tile(strip, 5).filter == ImageFilter.INVERT);
        assertFalse(scan.findViewById(R.id.control_panel_filters_next).isShown());

        EditText name = scan.binding.scannerHeaderEdit;
        assertTrue(name.isShown());
        // A name made only of a space is refused with the empty-name toast.
        name.setText(" ");
        scan.binding.scannerHeaderSaveButton.performClick();
        session.advance(500);
        assertEquals(scan.getString(R.string.scanner_toast_empty_name), ShadowToast.getTextOfLatestToast());
        name.setText("");
        // Characters are appended one at a time so that text watchers and filters see each
        // keystroke. The slash and backslash are dropped, which gives the saved name Receipt1.pdf
        // checked below.
        for (char c : "Receipt/1\\".toCharArray()) {
            name.append(String.valueOf(c));
        }
        scan.binding.scannerHeaderSaveButton.performClick();
        // A save hands off to the reader. The wait ends only once ReaderActivity is on top, the
        // scanner is finishing, and the reader's page counter reads 1 / 1.
        await(session, () -> session.top() instanceof ReaderActivity && scan.isFinishing()
                && StartScreen.texts(session.top().getWindow().getDecorView()).contains("1 / 1"));

        File pdf = new File(PdfFiles.pdfFolder(), "Receipt1.pdf");
        // The saved file is reopened with PDFBox. It must have one page whose media box is as wide
        // as the filtered bitmap, within half a point, and whose image is as tall as the bitmap.
        // Two sample pixels must match the bitmap: one near the top-left and one at mid-width,
        // three quarters down, inside the dark block.
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertEquals(1, document.getNumberOfPages());
            PDPage page = document.getPage(0);
            assertEquals(shown.getWidth(), page.getMediaBox().getWidth(), 0.5);
            PDImageXObject image = (PDImageXObject) page.getResources().getXObject(page.getResources().getXObjectNames().iterator().next());
            assertEquals(shown.getHeight(), image.getHeight());
            assertEquals(shown.getPixel(10, 10), image.getImage().getRGB(10, 10));
            assertEquals(shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4), image.getImage().getRGB(shown.getWidth() / 2, shown.getHeight() * 3 / 4));
        }
        // The reader shows the full file name, and Home, which stayed in the back stack, lists the
        // title without its extension.
        assertTrue(StartScreen.texts(session.top().getWindow().getDecorView()).contains("Receipt1.pdf"));
        assertTrue(StartScreen.texts(home.getWindow().getDecorView()).contains("Receipt1"));
    }

    @Test
    public void cropOutlinesThePageInThePictureAndADragMovesTheNearestCorner() throws Exception {
        // After the shutter, the CropImageView has placed an outline on the tilted page.
        StartScreen.Session session = scanner(page());
        ScanActivity scan = (ScanActivity) session.top();
        tap(session, scan.findViewById(R.id.control_panel_shutter_button));
        await(session, () -> scan.getPanel().getMode() == PanelMode.CONFIRM);
        CropImageView view = scan.binding.scannerLocateView;
        // crop() cuts out the outlined quad. Its four pixels 3 to 4 px in from each corner must be
        // light (red above 200), not the table's grey of red 0x80, so the outline sits on the
        // page's corners.
        Bitmap page = view.crop();
        int right = page.getWidth() - 4;
        int bottom = page.getHeight() - 4;
        for (int[] corner : new int[][]{{3, 3}, {right, 3}, {right, bottom}, {3, bottom}}) {
            assertTrue(Color.red(page.getPixel(corner[0], corner[1])) > 200);
        }
        // The drag goes from drawable point (20, 20) to (0, 0). mapPoints turns both points into
        // view coordinates through the image matrix, in place. (20, 20) is closest to the
        // outline's top-left corner, so that corner moves to the picture's edge.
        float[] drag = {20, 20, 0, 0};
        view.getImageMatrix().mapPoints(drag);
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, drag[0], drag[1], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, drag[2], drag[3], 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, drag[2], drag[3], 0));
        Bitmap moved = view.crop();
        // After the move the crop takes in table at its top-left. Red there is about 0x80, within
        // 8 for JPEG noise. The bottom-right corner stays on the light page.
        assertEquals(0x80, Color.red(moved.getPixel(1, 1)), 8);
        assertTrue(Color.red(moved.getPixel(moved.getWidth() - 4, moved.getHeight() - 4)) > 200);
    }

    @Test
    public void backStepsFromFiltersToTheCropThenToTheCameraThenCloses() throws Exception {
        StartScreen.Session session = scanner(page());
        ScanActivity scan = (ScanActivity) session.top();
        // On the default tall screen, the camera frame's height is its width times
        // pageAspectRatio, truncated to an int.
        assertEquals((int) (ScanActivity.pageAspectRatio * scan.binding.scannerCamera.getWidth()), scan.binding.scannerCamera.getHeight());
        toFilters(session, scan);
        // Back from FILTERS returns to CONFIRM. The locate view shows again, and the result view
        // and save button hide.
        scan.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(PanelMode.CONFIRM, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerLocateView.isShown());
        assertFalse(scan.binding.scannerResultView.isShown());
        assertFalse(scan.binding.scannerHeaderSaveButton.isShown());
        // The header back button in CONFIRM returns to SHUTTER with the preview shown, and the
        // captured photo file is gone.
        scan.binding.scannerHeaderBackButton.performClick();
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerCameraPreview.isShown());
        assertFalse(scan.binding.scannerLocateView.isShown());
        assertFalse(scan.photoFile.exists());
        tap(session, scan.findViewById(R.id.control_panel_shutter_button));
        await(session, () -> scan.getPanel().getMode() == PanelMode.CONFIRM);
        // Retake in CONFIRM also returns to SHUTTER. Back in SHUTTER then finishes the activity.
        tap(session, scan.findViewById(R.id.control_panel_retake_button));
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());
        scan.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void photoIsTurnedUprightByItsExifAndFittedToTheCameraFrame() throws Exception {
        // The picture is a 1600 by 1200 landscape image, dark on its left half and light on its
        // right. Rotated 90 degrees clockwise, as the tag says, the left edge becomes the top, so
        // the upright picture is portrait and dark on top.
        Bitmap landscape = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        landscape.eraseColor(0xFFDCDCDC);
        new Canvas(landscape).drawRect(0, 0, 800, 1200, paint(0xFF282828));
        File file = jpeg(landscape);
        ExifInterface exif = new ExifInterface(file.getPath());
        // The orientation is written into the JPEG's EXIF data, leaving the pixels sideways.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        StartScreen.Session session = scanner(file);
        ScanActivity scan = (ScanActivity) session.top();
        tap(session, scan.findViewById(R.id.control_panel_shutter_button));
        await(session, () -> scan.getPanel().getMode() == PanelMode.CONFIRM);
        // The located bitmap must be taller than wide and no wider than captureSize. It must be
        // dark (red below 100) 5 px from the top and light (red above 150) 5 px from the bottom,
        // all at mid-width.
        Bitmap located = ((BitmapDrawable) scan.binding.scannerLocateView.getDrawable()).getBitmap();
        assertTrue(located.getHeight() > located.getWidth());
        assertTrue(located.getWidth() <= scan.captureSize.getWidth());
        assertTrue(Color.red(located.getPixel(located.getWidth() / 2, 5)) < 100);
        assertTrue(Color.red(located.getPixel(located.getWidth() / 2, located.getHeight() - 5)) > 150);
    }

    @Test
    public void unreadablePhotoGoesBackToTheCamera() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.jpg");
        // The bytes are plain text, so the picture cannot be decoded.
        Files.write(file.toPath(), "not a picture".getBytes());
        StartScreen.Session session = scanner(file);
        ScanActivity scan = (ScanActivity) session.top();
        tap(session, scan.findViewById(R.id.control_panel_shutter_button));
        await(session, () -> ShadowToast.getTextOfLatestToast() != null);
        // A failed read shows the storage-failure toast and returns to SHUTTER with the preview
        // shown and the spinner hidden.
        assertEquals(scan.getString(R.string.toast_storage_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerCameraPreview.isShown());
        assertFalse(scan.binding.scannerSpinnerIcon.isShown());
    }

    @Test
    public void savingKeepsAnEarlierFileOfTheNameAndReportsAFailedWrite() throws Exception {
        StartScreen.Session session = scanner(page());
        ScanActivity scan = (ScanActivity) session.top();
        toFilters(session, scan);
        // A 300-character name is longer than the common 255-byte file-name limit, so the write
        // fails. The scanner reports the storage failure and stays in FILTERS with the spinner
        // hidden.
        scan.binding.scannerHeaderEdit.setText(new String(new char[300]).replace('\0', 'a'));
        scan.binding.scannerHeaderSaveButton.performClick();
        await(session, () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(scan.getString(R.string.toast_storage_failure), ShadowToast.getTextOfLatestToast());
        assertEquals(PanelMode.FILTERS, scan.getPanel().getMode());
        assertFalse(scan.binding.scannerSpinnerIcon.isShown());

        // A one-byte Scan.pdf already exists. Saving under Scan leaves it untouched (its length
        // stays 1) and writes Scan (1).pdf instead.
        File earlier = new File(PdfFiles.pdfFolder(), "Scan.pdf");
        Files.write(earlier.toPath(), new byte[]{1});
        scan.binding.scannerHeaderEdit.setText("Scan");
        scan.binding.scannerHeaderSaveButton.performClick();
        await(session, () -> session.top() instanceof ReaderActivity);
        assertEquals(1, earlier.length());
        assertTrue(new File(PdfFiles.pdfFolder(), "Scan (1).pdf").length() > 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aScreenTooShortForAFullPageGetsASquareCamera() throws Exception {
        // On this shorter screen the camera frame is square, its height equal to its width.
        ScanActivity scan = (ScanActivity) scanner(page()).top();
        assertEquals(scan.binding.scannerCamera.getWidth(), scan.binding.scannerCamera.getHeight());
    }

    @Test
    @Config(qualifiers = "w760dp-h360dp")
    public void landscapeScreenIsRefused() throws Exception {
        // On a screen wider than tall, the scanner finishes at once with the landscape toast. The
        // scanner helper's wait accepts a finishing activity for this case.
        StartScreen.Session session = scanner(page());
        assertTrue(session.top().isFinishing());
        assertEquals(session.top().getString(R.string.toast_landscape_not_supported), ShadowToast.getTextOfLatestToast());
    }

    /** Home, with the camera's picture set and its permission granted. */
    private static StartScreen.Session homeWithCamera(File picture) throws Exception {
        // The property and permission are set before the session starts, so the scanner finds both
        // when it opens and shows no permission prompt.
        System.setProperty("camera.image", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartScreen.Session session = new StartScreen.Session(intent);
        await(session, () -> session.top() instanceof HomeActivity);
        return session;
    }

    private static StartScreen.Session scanner(File picture) throws Exception {
        System.setProperty("camera.image", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // ScanActivity is launched directly. The wait ends once photoCapture is set, meaning
        // capture is ready, or once the activity finishes, as it does on a landscape screen.
        StartScreen.Session session = new StartScreen.Session(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        await(session, () -> session.top().isFinishing() || ((ScanActivity) session.top()).photoCapture != null);
        return session;
    }

    /** Shutter, then Continue on the located page: the filters stage. */
    private static void toFilters(StartScreen.Session session, ScanActivity scan) throws Exception {
        tap(session, scan.findViewById(R.id.control_panel_shutter_button));
        await(session, () -> scan.getPanel().getMode() == PanelMode.CONFIRM);
        // A BitmapDrawable in the locate view means the photo was decoded before Continue is
        // pressed.
        assertTrue(scan.binding.scannerLocateView.getDrawable() instanceof BitmapDrawable);
        tap(session, scan.findViewById(R.id.control_panel_continue_button));
        await(session, () -> scan.getPanel().getMode() == PanelMode.FILTERS);
        assertTrue(scan.binding.scannerResultView.isShown());
    }

    /** Lets time pass until the work handed to other threads has shown its result. */
    private static void await(StartScreen.Session session, BooleanSupplier done) throws Exception {
        // The loop allows at most 600 steps of 100 ms, 60 s of session time. The final assert
        // fails the test if the condition never became true.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            session.advance(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Once the panel has faded in: it takes one tap in 600 ms of wall-clock time. */
    private static void tap(StartScreen.Session session, View button) throws InterruptedException {
        // 500 ms of session time lets the panel's fade run. The 650 ms real sleep clears the 600
        // ms wall-clock gate with a 50 ms margin.
        session.advance(500);
        Thread.sleep(650);
        button.performClick();
    }

    /** The tile at the position; its filter is the one its thumbnail was made with. */
    private static FilterViewHolder tile(RecyclerView strip, int position) {
        // The result is null while the position has no bound view, which is why the tile-5 wait
        // checks for null first.
        return (FilterViewHolder) strip.findViewHolderForAdapterPosition(position);
    }

    private static Bitmap thumbnail(RecyclerView strip, int position) {
        // The thumbnail is read from the tile's scanner_filter_image view through
        // FilterViewHolder's findView.
        return ((BitmapDrawable) ((ImageView) tile(strip, position).findView(R.id.scanner_filter_image)).getDrawable()).getBitmap();
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }

    /** A page photo: a light tilted page, dark in its lower half, on a grey table. */
    private static File page() throws Exception {
        // The 600 by 800 picture is table grey. On it sits a light quad with corners (170,130),
        // (470,170), (430,650) and (130,610), and a dark rectangle from (190,400) to (400,590) in
        // the page's lower half.
        Bitmap photo = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF808080);
        Path page = new Path();
        page.moveTo(170, 130);
        page.lineTo(470, 170);
        page.lineTo(430, 650);
        page.lineTo(130, 610);
        page.close();
        Canvas canvas = new Canvas(photo);
        canvas.drawPath(page, paint(0xFFF0F0F0));
        canvas.drawRect(190, 400, 400, 590, paint(0xFF282828));
        return jpeg(photo);
    }

    private static File jpeg(Bitmap page) throws Exception {
        // Every call writes the same page.jpg in the cache dir, so each picture replaces the last
        // one. The scanner tests set the property to this same path.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
