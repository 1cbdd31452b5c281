/*
 * One Function0 per button or step, chosen by kind in invoke; every branch acts on the same
 * ScanActivity and returns Unit.
 */
package scanner;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.mivelor.pdf.scanner.ScanActivity;

import java.util.concurrent.Executors;

import app.files.PermissionDecision;
import app.files.PermissionType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import scanner.ui.ScanCaptureTask;

/**
 * The scan screen's buttons and steps, chosen by kind: 1 save the shown page, 2 swallow taps on
 * the spinner mask, 3 ask for the camera and start it, 4 finish, 5 crop the located page, 6
 * retake, 7 and 9 take the photo, 8 back, 10 size the control panel to the measured footer.
 */
public final class ShareAction extends Lambda implements Function0 {
    public final ScanActivity activity;
    public final int kind;

    public ShareAction(ScanActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ScanActivity activity = this.activity;
        switch (this.kind) {
            case 1: {
                // Saving needs a bitmap on screen; any other drawable, or none, makes the tap do
                // nothing.
                Drawable shown = activity.binding.scannerResultView.getDrawable();
                if (shown instanceof BitmapDrawable) {
                    ScanActivity.savePdf(((BitmapDrawable) shown).getBitmap(), activity);
                }
                break;
            }
            // Doing nothing is the intent here: the handler exists only to take the tap.
            case 2:
                break;
            case 3:
                // A refusal the callback leaves unhandled opens the permission sheet; closing the
                // sheet leaves the screen, which cannot work without the camera.
                activity.permission.requestPermission(activity, PermissionType.CAMERA, (Function1) decision -> {
                    // GRANT starts the camera at once; TRUE tells requestPermission the decision
                    // was handled.
                    if (decision == PermissionDecision.GRANT) {
                        ScanActivity.startCamera(activity);
                        return Boolean.TRUE;
                    }
                    // ABANDON finishes the screen and is also reported as handled.
                    if (decision == PermissionDecision.ABANDON) {
                        activity.finish();
                        return Boolean.TRUE;
                    }
                    // Any other decision returns FALSE and is left to requestPermission.
                    return Boolean.FALSE;
                });
                break;
            case 4:
                // Finishes straight away, with none of the back handling that kind 8 goes through.
                activity.finish();
                break;
            case 5:
                // The perspective crop runs off the main thread; ScanCaptureTask hands the page
                // back to it, or reports the failure there.
                Executors.newSingleThreadExecutor().execute(() -> {
                    try {
                        new ScanCaptureTask(activity, 0).run();
                    } catch (Exception e) {
                        activity.runOnUiThread(new ScanCaptureTask(activity, 1));
                    }
                });
                break;
            case 6:
                activity.retake();
                break;
            case 8:
                // Goes through the screen's own back handling rather than finishing directly.
                activity.handleBackPress();
                break;
            case 10:
                // Needs the footer laid out; before measurement getHeight() is 0, and the panel
                // gets zero height.
                activity.getPanel().setPanelHeight(activity.binding.scannerFooter.getHeight());
                break;
            // Kinds 7 and 9, and any other unmatched kind, take the photo.
            default:
                ScanActivity.takePhoto(activity);
                break;
        }
        return Unit.INSTANCE;
    }
}
