package scanner.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scanner's page filters, each on a dark, a light and a coloured pixel. */
@RunWith(RobolectricTestRunner.class)
public class ImageFilterTest {

    @Test
    public void eachFilterMapsThePixelsItsOwnWay() {
        Bitmap page = Bitmap.createBitmap(3, 1, Bitmap.Config.ARGB_8888);
        page.setPixel(0, 0, Color.rgb(40, 40, 40));
        page.setPixel(1, 0, Color.rgb(200, 200, 200));
        page.setPixel(2, 0, Color.rgb(200, 40, 40));

        Bitmap lighter = ImageFilter.lighten(page);
        assertTrue(Color.red(lighter.getPixel(0, 0)) > 40 && Color.red(lighter.getPixel(1, 0)) > 200);
        Bitmap gray = ImageFilter.gray(page);
        assertEquals(Color.red(gray.getPixel(2, 0)), Color.blue(gray.getPixel(2, 0)));
        assertTrue(Color.red(gray.getPixel(2, 0)) < 200);
        Bitmap bw = ImageFilter.blackWhite(page);
        assertEquals(Color.BLACK, bw.getPixel(0, 0));
        assertEquals(Color.WHITE, bw.getPixel(1, 0));
        Bitmap contrast = ImageFilter.contrast(page);
        assertTrue(Color.red(contrast.getPixel(0, 0)) < 40 && Color.red(contrast.getPixel(1, 0)) > 200);
        assertEquals(Color.rgb(55, 215, 215), ImageFilter.invert(page).getPixel(2, 0));
        assertEquals(Color.rgb(200, 40, 40), page.getPixel(2, 0));
    }
}
