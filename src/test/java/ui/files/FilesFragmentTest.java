/*
 * Tests the Files page of Home. App cards appear only for packages the shadow package manager
 * reports as installed, and the check is made again when Home resumes. Each app card starts
 * GuidanceActivity with a GuidanceType under "EXTRA_ARG_GUIDANCE_TYPE". The shared card starts
 * FileListActivity once the static ShadowStorageAccess.externalStorageManager flag is true. The
 * flag outlives a test, so revoke() sets it back to false after each one.
 */
package ui.files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ShadowStorageAccess;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.ui.activity.FileListActivity;
import com.mivelor.pdf.ui.activity.GuidanceActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;

import model.GuidanceType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FilesFragmentTest {

    @After
    public void revoke() {
        // The flag is static, so without this reset a test that grants storage would leave it
        // granted for the tests after it.
        ShadowStorageAccess.externalStorageManager = false;
    }

    private static Intent clicked(HomeActivity home, int card) {
        // performClick runs the card's listener directly, whatever the card's visibility.
        home.findViewById(card).performClick();
        TestFiles.idle();
        // Returns null when the click started nothing.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void appCardsShowForInstalledAppsAndOpenTheirGuidance() throws Exception {
        TestFiles.add("Download/read.pdf", 1_000L, 1L);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Home opens on Recent; the Files page beside it shows no card for an app not installed.
        assertEquals(View.GONE, home.findViewById(R.id.file_whatsapp_card).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.file_gmail_card).getVisibility());
        ((ViewPager) home.findViewById(R.id.home_pager)).setCurrentItem(1, false);

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        whatsapp.applicationInfo = new ApplicationInfo();
        whatsapp.applicationInfo.packageName = "com.whatsapp";
        // Only WhatsApp is installed, so the Gmail card can be checked against the same Home.
        shadowOf(home.getPackageManager()).installPackage(whatsapp);
        // The WhatsApp card shows only after this pause and resume, so card visibility is worked
        // out when Home resumes, not when a package is installed.
        controller.pause().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.file_whatsapp_card).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.file_gmail_card).getVisibility());

        Intent guidance = clicked(home, R.id.file_whatsapp_card);
        assertEquals(GuidanceActivity.class.getName(), guidance.getComponent().getClassName());
        assertEquals(GuidanceType.WHATSAPP, guidance.getSerializableExtra("EXTRA_ARG_GUIDANCE_TYPE"));
        // The others card needs no installed package and maps to OTHERS.
        assertEquals(GuidanceType.OTHERS, clicked(home, R.id.file_others_card).getSerializableExtra("EXTRA_ARG_GUIDANCE_TYPE"));
    }

    @Test
    public void sharedCardOpensTheFileListWhenStorageIsGranted() {
        // Set before Home is built, so storage already counts as granted when the shared card is
        // clicked.
        ShadowStorageAccess.externalStorageManager = true;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        assertEquals(FileListActivity.class.getName(), clicked(home, R.id.file_shared_card).getComponent().getClassName());
    }
}
