/*
 * Drives Home's permission sheet through its three outcomes: granting all-files access from the
 * settings screen, asking for the camera again after a denial, and abandoning the request. Results
 * come back through Robolectric's result dispatch, so each test sets the permission state before
 * delivering the result Home reacts to. revoke() resets the static storage flag so later tests
 * start without access.
 */
package app.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.feedback.dialog.BottomDialog;

import com.mivelor.pdf.R;
import com.mivelor.pdf.ShadowStorageAccess;
import com.mivelor.pdf.TestFiles;
import com.mivelor.pdf.scanner.ScanActivity;
import com.mivelor.pdf.ui.activity.FileListActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class PermissionSheetTest {

    @After
    public void revoke() {
        ShadowStorageAccess.externalStorageManager = false;
    }

    /** The system prompt's answer, handed back the way the system hands it. */
    private static void answer(HomeActivity home, int result) {
        // The two extras carry the permission names and the matching results at the same index,
        // the layout the platform's permission result uses.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // The '@android:requestPermissions:' target routes this as a permission answer rather than
        // an ordinary activity result.
        shadowOf(home).internalCallDispatchActivityResult("@android:requestPermissions:", 9528, Activity.RESULT_OK, data);
    }

    @Test
    public void storageSheetOpensTheAllFilesSettingsAndTheGrantOpensTheFileList() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Without the storage flag, tapping the shared-files card opens the sheet instead of the
        // list.
        home.findViewById(R.id.file_shared_card).performClick();
        TestFiles.idle();
        BottomDialog sheet = home.permissionSheet.bottomDialog;
        assertTrue(sheet.visible);

        sheet.buttonView.performClick();
        TestFiles.idle();
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.intent.getAction());
        assertEquals(9529, settings.requestCode);
        // The grant is set before the result arrives, because Home checks access when the settings
        // screen returns.
        ShadowStorageAccess.externalStorageManager = true;
        shadowOf(home).receiveResult(settings.intent, Activity.RESULT_OK, null);

        assertEquals(FileListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deniedCameraSheetAsksAgainAndTheGrantOpensTheScanner() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.home_scanner_button).performClick();
        TestFiles.idle();
        assertEquals(Manifest.permission.CAMERA, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Marking that a rationale should be shown makes the denial lead to the app's own sheet,
        // whose button reads Allow.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        answer(home, PackageManager.PERMISSION_DENIED);
        BottomDialog sheet = home.permissionSheet.bottomDialog;
        assertTrue(sheet.visible);
        assertEquals(home.getString(R.string.permission_button_allow), sheet.buttonText.getText().toString());

        // The sheet's button hides the sheet and asks the system again.
        sheet.buttonView.performClick();
        TestFiles.idle();
        assertFalse(sheet.visible);
        // The grant must exist in the shadow application too, since the result alone does not
        // change what a permission check reports.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(home, PackageManager.PERMISSION_GRANTED);

        assertEquals(ScanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void closingTheSheetOrGoingBackAbandonsTheRequest() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.file_shared_card).performClick();
        TestFiles.idle();
        BottomDialog sheet = home.permissionSheet.bottomDialog;
        assertEquals(home.getString(R.string.button_cancel), sheet.closeText.getText().toString());
        sheet.closeView.performClick();
        TestFiles.idle();
        assertFalse(sheet.visible);
        // Cancelling drops the pending request as well as hiding the sheet.
        assertEquals(null, home.permissionSheet.pendingRequest);

        home.findViewById(R.id.file_shared_card).performClick();
        TestFiles.idle();
        // Back while the sheet is open closes only the sheet: Home keeps running and nothing is
        // started.
        home.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(sheet.visible);
        assertFalse(home.isFinishing());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
