/*
 * requestPermission records the callback and type. It then reports GRANT at once, opens the sheet
 * in settings mode for storage on API 30 and up, or asks the system under REQUEST_CODE. The host
 * activity must forward permission results to handlePermissionResult and settings results to
 * handleActivityResult; both ignore other codes and do nothing when no type is pending.
 * pendingRequest and pendingType survive refusals so the sheet can ask again, and are cleared only
 * by a GRANT.
 */
package app.files;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.feedback.dialog.BottomDialog;

import com.mivelor.pdf.R;

import kotlin.jvm.functions.Function1;

import permission.PermissionChecker;

import views.ViewUtils;

/**
 * A screen's permission sheet. requestPermission asks the system for storage or camera access
 * (all-files access goes through its settings screen); a refusal the pending callback does not
 * handle opens the bottom sheet, placed in the given holder, to ask again, open the settings or
 * give up. The callback gets each PermissionDecision and returns whether it handled it.
 */
public final class PermissionSheet {
    /** All-files access (API 30+) replaces the storage permissions. */
    public static final boolean manageStorageSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    /** Whether the screens ask for permissions at all. */
    public static boolean enabled = true;
    /** Request code of the system prompt; the settings screens return under 9529. */
    public static final int REQUEST_CODE = 9528;
    public static final int SETTINGS_REQUEST_CODE = 9529;

    public final BottomDialog bottomDialog;
    /**
     * Survives DENY and DISABLE so a second try reports to the same callback; only GRANT clears
     * it.
     */
    public Function1 pendingRequest;
    public PermissionType pendingType;

    /**
     * Replaces whatever the holder showed with this one sheet, which every later showSheet call
     * reuses and refills.
     */
    public PermissionSheet(LinearLayout holder) {
        this.bottomDialog = new BottomDialog(holder.getContext());
        holder.removeAllViews();
        holder.addView(this.bottomDialog);
        this.bottomDialog.attached = true;
    }

    /** A null callback keeps the pending one, as when the sheet asks again. */
    public final void requestPermission(Activity activity, PermissionType type, Function1 callback) {
        if (callback != null) {
            this.pendingRequest = callback;
        }
        // The type is replaced even when the callback is kept, so a repeat request for another
        // type still reports to the earlier callback.
        this.pendingType = type;
        if (PermissionChecker.isGranted(type)) {
            onDecision(PermissionDecision.GRANT);
        } else if (type == PermissionType.STORAGE && manageStorageSupported) {
            showSheet(activity, type, true);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{type.getManifestPermission()}, REQUEST_CODE);
        }
    }

    /** Hands the decision to the pending callback (ResultNotGrantedAction when none); true if handled. */
    public final boolean onDecision(PermissionDecision decision) {
        // Only a result equal to Boolean.TRUE counts as handled, so null or any other value makes
        // the callers show the sheet.
        Function1 callback = this.pendingRequest != null ? this.pendingRequest : ResultNotGrantedAction.INSTANCE;
        // Cleared before the callback runs, so a callback that starts a new request keeps its new
        // pending state.
        if (decision == PermissionDecision.GRANT) {
            this.pendingRequest = null;
            this.pendingType = null;
        }
        return Boolean.TRUE.equals(callback.invoke(decision));
    }

    public final void handlePermissionResult(Activity activity, int requestCode, int[] results) {
        PermissionType type = this.pendingType;
        if (requestCode != REQUEST_CODE || type == null) {
            return;
        }
        // The system sends empty result arrays when a request is interrupted, so an empty array
        // counts as a refusal.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            onDecision(PermissionDecision.GRANT);
            return;
        }
        // Once the system stops showing its prompt, only the settings screen can grant it.
        boolean askAgain = ActivityCompat.shouldShowRequestPermissionRationale(activity, type.getManifestPermission());
        // Example: at the first refusal the rationale is true, so the callback gets DENY and the
        // sheet offers Allow; after the user picks "don't ask again" it is false, so DISABLE and
        // the Settings button.
        if (!onDecision(askAgain ? PermissionDecision.DENY : PermissionDecision.DISABLE)) {
            showSheet(activity, type, !askAgain);
        }
    }

    public final void handleActivityResult(Activity activity, int requestCode) {
        PermissionType type = this.pendingType;
        if (requestCode != SETTINGS_REQUEST_CODE || type == null) {
            return;
        }
        // The grant is checked again directly rather than taken from the activity's result.
        if (PermissionChecker.isGranted(type)) {
            onDecision(PermissionDecision.GRANT);
        } else if (!onDecision(PermissionDecision.DISABLE)) {
            showSheet(activity, type, true);
        }
    }

    public final void showSheet(Activity activity, PermissionType type, boolean settings) {
        BottomDialog sheet = this.bottomDialog;
        boolean storage = type == PermissionType.STORAGE;
        sheet.setHeadline(storage ? R.string.permission_storage_headline : R.string.permission_camera_headline);
        sheet.setMessage(storage ? R.string.permission_storage_message : R.string.permission_camera_message);
        // The label and the button's action come from the same settings flag, so they always
        // match.
        sheet.buttonText.setText(settings ? R.string.permission_button_settings : R.string.permission_button_allow);
        ViewUtils.setOnClick(sheet.buttonView, settings ? new PermissionRequestAction(sheet, type, this, activity)
                : new PermissionRequestAction(sheet, this, activity, type));
        ViewUtils.setOnClick(sheet.closeView, new PermissionAbandonAction(sheet, this, 0));
        sheet.show();
    }
}
