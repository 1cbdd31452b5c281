/*
 * Holds the scanner screen's views in final fields, set once by the constructor and never
 * reassigned. Nothing here inflates or finds views, so the caller must pass each one already
 * looked up from the layout. Screen code reaches the camera preview, crop view, result and
 * snapshot images, header controls and progress spinner through these fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;

import me.pqpo.smartcropperlib.view.CropImageView;

/** The views of activity_scan. */
public final class ActivityScanBinding {
    public final ConstraintLayout root;
    public final LinearLayout scanBottomDialog;
    public final FrameLayout scannerCamera;
    /**
     * A CameraX PreviewView, which shows frames only after a camera Preview use case is bound to
     * its surface provider.
     */
    public final PreviewView scannerCameraPreview;
    public final LinearLayout scannerFooter;
    public final LinearLayout scannerHeader;
    public final LinearLayout scannerHeaderBackButton;
    public final ImeDetectiveEditText scannerHeaderEdit;
    public final ConstraintLayout scannerHeaderEditLayout;
    public final LinearLayout scannerHeaderSaveButton;
    /**
     * The smartcropper CropImageView, which draws an image with movable crop corners.
     */
    public final CropImageView scannerLocateView;
    public final ImageView scannerResultView;
    public final ImageView scannerSnapshotView;
    public final ConstraintLayout scannerSpinner;
    public final CircularProgressBar scannerSpinnerIcon;
    public final View scannerSpinnerMask;
    public final SemiBoldTextView scannerSpinnerMessage;

    /**
     * Stores each argument in the field of the same name without checks, so a null view stays
     * null. Five LinearLayouts, three ConstraintLayouts and two ImageViews share types, so a call
     * with swapped arguments still compiles and silently mixes up the fields.
     */
    public ActivityScanBinding(ConstraintLayout root, LinearLayout scanBottomDialog, FrameLayout scannerCamera,
            PreviewView scannerCameraPreview, LinearLayout scannerFooter, LinearLayout scannerHeader,
            LinearLayout scannerHeaderBackButton, ImeDetectiveEditText scannerHeaderEdit,
            ConstraintLayout scannerHeaderEditLayout, LinearLayout scannerHeaderSaveButton, CropImageView scannerLocateView,
            ImageView scannerResultView, ImageView scannerSnapshotView, ConstraintLayout scannerSpinner,
            CircularProgressBar scannerSpinnerIcon, View scannerSpinnerMask, SemiBoldTextView scannerSpinnerMessage) {
        this.root = root;
        this.scanBottomDialog = scanBottomDialog;
        this.scannerCamera = scannerCamera;
        this.scannerCameraPreview = scannerCameraPreview;
        this.scannerFooter = scannerFooter;
        this.scannerHeader = scannerHeader;
        this.scannerHeaderBackButton = scannerHeaderBackButton;
        this.scannerHeaderEdit = scannerHeaderEdit;
        this.scannerHeaderEditLayout = scannerHeaderEditLayout;
        this.scannerHeaderSaveButton = scannerHeaderSaveButton;
        this.scannerLocateView = scannerLocateView;
        this.scannerResultView = scannerResultView;
        this.scannerSnapshotView = scannerSnapshotView;
        this.scannerSpinner = scannerSpinner;
        this.scannerSpinnerIcon = scannerSpinnerIcon;
        this.scannerSpinnerMask = scannerSpinnerMask;
        this.scannerSpinnerMessage = scannerSpinnerMessage;
    }
}
