package com.mivelor.pdf.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivelor.pdf.R;
import com.mivelor.pdf.StartScreen;
import com.mivelor.pdf.reader.ReaderActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;

import java.io.File;
import java.io.FileOutputStream;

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

import scanner.ui.PanelMode;

/** C1: scan a page from Home's scanner button into a PDF, and the stages it steps through. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class ScanActivityTest {

    @Test
    public void scannerButtonPhotographsFiltersAndSavesAOnePagePdfThatOpensAndIsListed() throws Exception {
        StartScreen.Session session = homeWithCamera(page());
        HomeActivity home = (HomeActivity) session.top();
        home.findViewById(R.id.home_scanner_button).performClick();
        session.advance(2000);
        ScanActivity scan = (ScanActivity) session.top();
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());

        toFilters(session, scan);
        ImageView result = scan.binding.scannerResultView;
        Bitmap original = ((BitmapDrawable) result.getDrawable()).getBitmap();
        RecyclerView strip = scan.findViewById(R.id.control_panel_filters_recycler);
        assertEquals(6, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(2).itemView.performClick(); // B&W
        session.advance(1000);
        Bitmap shown = ((BitmapDrawable) result.getDrawable()).getBitmap();
        assertNotEquals(original.getPixel(10, 10), shown.getPixel(10, 10));
        assertEquals(0xFFFFFFFF, shown.getPixel(10, 10));
        assertNotEquals(thumbnail(strip, 0).getPixel(5, 5), thumbnail(strip, 2).getPixel(5, 5));

        EditText name = scan.binding.scannerHeaderEdit;
        assertTrue(name.isShown());
        name.setText(" ");
        scan.binding.scannerHeaderSaveButton.performClick();
        session.advance(500);
        assertEquals(scan.getString(R.string.scanner_toast_empty_name), ShadowToast.getTextOfLatestToast());
        name.setText("");
        for (char c : "Receipt/1\\".toCharArray()) {
            name.append(String.valueOf(c));
        }
        scan.binding.scannerHeaderSaveButton.performClick();
        session.advance(3000);

        File pdf = new File(com.bumptech.glide.d_2.D(), "Receipt1.pdf");
        try (PDDocument document = Loader.loadPDF(pdf)) {
            assertEquals(1, document.getNumberOfPages());
            PDPage page = document.getPage(0);
            assertEquals(shown.getWidth(), page.getMediaBox().getWidth(), 0.5);
            PDImageXObject image = (PDImageXObject) page.getResources().getXObject(page.getResources().getXObjectNames().iterator().next());
            assertEquals(shown.getHeight(), image.getHeight());
            assertEquals(shown.getPixel(10, 10), image.getImage().getRGB(10, 10));
            assertEquals(shown.getPixel(10, shown.getHeight() - 10), image.getImage().getRGB(10, shown.getHeight() - 10));
        }
        ReaderActivity reader = (ReaderActivity) session.top();
        assertTrue(StartScreen.texts(reader.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("Receipt1.pdf", "1 / 1")));
        assertTrue(scan.isFinishing());
        assertTrue(StartScreen.texts(home.getWindow().getDecorView()).contains("Receipt1"));
    }

    @Test
    public void backStepsFromFiltersToTheCropThenToTheCameraThenCloses() throws Exception {
        StartScreen.Session session = scanner(page());
        ScanActivity scan = (ScanActivity) session.top();
        toFilters(session, scan);
        scan.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(PanelMode.CONFIRM, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerLocateView.isShown());
        assertFalse(scan.binding.scannerResultView.isShown());
        assertFalse(scan.binding.scannerHeaderSaveButton.isShown());
        scan.binding.scannerHeaderBackButton.performClick();
        assertEquals(PanelMode.SHUTTER, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerCameraPreview.isShown());
        assertFalse(scan.binding.scannerLocateView.isShown());
        assertFalse(scan.photoFile.exists());
        scan.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(scan.isFinishing());
    }

    /** Home, with the camera's picture set and its permission granted. */
    private static StartScreen.Session homeWithCamera(File picture) throws Exception {
        System.setProperty("camera.image", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        StartScreen.Session session = new StartScreen.Session(intent);
        session.advance(7000);
        return session;
    }

    private static StartScreen.Session scanner(File picture) throws Exception {
        System.setProperty("camera.image", picture.getPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        StartScreen.Session session = new StartScreen.Session(new Intent(RuntimeEnvironment.getApplication(), ScanActivity.class));
        session.advance(2000);
        return session;
    }

    /** Shutter, then Continue on the located page: the filters stage. */
    private static void toFilters(StartScreen.Session session, ScanActivity scan) throws Exception {
        tap(scan.findViewById(R.id.control_panel_shutter_button));
        session.advance(2000);
        assertEquals(PanelMode.CONFIRM, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerLocateView.getDrawable() instanceof BitmapDrawable);
        tap(scan.findViewById(R.id.control_panel_continue_button));
        session.advance(2000);
        assertEquals(PanelMode.FILTERS, scan.getPanel().getMode());
        assertTrue(scan.binding.scannerResultView.isShown());
    }

    /** The panel takes one tap in 600 ms of wall-clock time. */
    private static void tap(View button) throws InterruptedException {
        Thread.sleep(650);
        button.performClick();
    }

    private static Bitmap thumbnail(RecyclerView strip, int position) {
        View tile = strip.findViewHolderForAdapterPosition(position).itemView;
        return ((BitmapDrawable) ((ImageView) tile.findViewById(R.id.scanner_filter_image)).getDrawable()).getBitmap();
    }

    /** A page photo: light upper half, dark lower half. */
    private static File page() throws Exception {
        Bitmap page = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
        page.eraseColor(0xFFDCDCDC);
        for (int y = 400; y < 800; y++) {
            for (int x = 0; x < 600; x++) {
                page.setPixel(x, y, 0xFF282828);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            page.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }
}
