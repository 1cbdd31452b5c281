/*
 * Runs a document-scanner screen: it builds the layout, streams the camera, captures a photo, and
 * hands a bitmap off to be saved as a PDF. onCreate binds every view by hand, sizes the header,
 * camera area and footer so a page-shaped frame fits, and installs one-shot layout listeners that
 * continue setup once those views are measured. startCamera reuses or initialises the shared
 * CameraX instance under a lock and binds it on the main thread. takePhoto freezes the preview and
 * writes a JPEG into a per-session cache folder, and savePdf validates the name before moving work
 * to a background thread. The methods share the binding, panel, captureSize and photoCapture
 * fields: everything after onCreate throws if binding is unset, and both camera methods do nothing
 * until captureSize is known.
 */
package com.mivelor.pdf.scanner;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;

import app.activity.TitlebarActivity;
import support.CameraPreview;
import app.camera.CameraXInitializer;
import support.PhotoCapture;
import camera.ShutdownTask;
import app.crash.CrashlyticsWrapper;
import app.files.PermissionSheet;
import app.pdf.worker.TaskRunnable;
import app.ui.OneShotLayoutListener;
import app.ui.ScreenUtils;
import app.ui.ThemeVariant;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.common.util.concurrent.ListenableFuture;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.lib.common.ui.typeface.SemiBoldTextView;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;

import androidx.viewbinding.ViewBindings;

import databinding.ActivityScanBinding;

import analytics.Analytics;

import java.io.File;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import me.pqpo.smartcropperlib.view.CropImageView;

import androidx.core.content.ContextCompat;

import util.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import functions.ProviderMapper;

import kotlin.jvm.internal.Ref.ObjectRef;

import core.AppHolder;

import views.ViewUtils;

import scanner.ui.FileNameInputFilter;
import scanner.ImageSavedCallback;
import scanner.ui.PanelMode;
import scanner.ui.ScannerControlPanel;
import scanner.ui.ScannerTask;
import scanner.ShareAction;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.util.Preconditions;

import java.util.concurrent.Executor;

import futures.FunctionAdapter;

import kotlin.text.StringsKt;

public final class ScanActivity extends TitlebarActivity {
    public static final int DEFAULT_MODE = 0;

    /**
     * Height-to-width ratio of the page frame. The static block computes it once, when the class
     * loads, from the default locale; a locale change after that does not alter it.
     */
    public static final double pageAspectRatio;
    /**
     * Assigned in onCreate only after every required view is found. Each later access re-checks it
     * and throws UninitializedPropertyAccessException if it is still null.
     */
    public ActivityScanBinding binding;
    public CameraPreview preview;
    /**
     * Control panel that onCreate installs as the footer's only child. Read it through getPanel,
     * which throws while it is unset.
     */
    public ScannerControlPanel panel;

    /**
     * File that retake deletes when discarding a shot. retake does nothing with it while it is
     * null.
     */
    public File photoFile;
    /**
     * takePhoto returns without doing anything while this is null.
     */
    public PhotoCapture photoCapture;
    /**
     * Capture size passed to the image-saved callback and to the camera bind task. takePhoto and
     * startCamera both return without doing anything while it is null.
     */
    public Size captureSize;
    /**
     * Created in onCreate around the bottom dialog; onRequestPermissionsResult forwards results to
     * it.
     */
    public PermissionSheet permission;

    static {
        // US Letter proportions in the US, A4 proportions elsewhere
        String country = Locale.getDefault().getCountry();
        // Upper-casing with Locale.ROOT keeps the comparison independent of the current locale's
        // casing rules. A locale with no country gives an empty string, which is not "US", so it
        // takes the A4 ratio.
        String upperCountry = country.toUpperCase(Locale.ROOT);
        // For a 1080 px wide screen, the US branch gives a frame height of
        // (int)(1.2941176470588236 * 1080) = 1397 px. Every other country gives
        // (int)(1.4142857142857144 * 1080) = 1527 px.
        pageAspectRatio = Intrinsics.areEqual(upperCountry, "US") ? 1.2941176470588236d : 1.4142857142857144d;
    }

    /**
     * Returns an overlay view to a neutral state: hidden, unscaled, not shifted vertically, and
     * with no image. The next capture then starts from an identity transform. retake applies it to
     * the snapshot, crop and result views.
     */
    public static void resetView(ImageView imageView) {
        ViewUtils.hide(imageView);
        imageView.setScaleX(1.0f);
        imageView.setScaleY(1.0f);
        imageView.setTranslationY(0.0f);
        imageView.setImageDrawable(null);
    }

    @Override
    public final void handleBackPress() {
        try {
            handleBackPressed();
        } catch (Exception e) {
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            CrashlyticsWrapper.getInstance().recordException(e);
            finish();
        }
    }


    /**
     * Moves one step back through the scan flow, chosen by the panel's current mode. Each press
     * undoes only the latest step.
     */
    public final void handleBackPressed() {
        PanelMode mode = getPanel().getMode();
        switch (mode) {
            // Live camera with nothing captured: leaving the screen is the only step back.
            case SHUTTER:
                finish();
                break;
            // A photo is awaiting confirmation: discard it and return to the live camera.
            case CONFIRM:
                retake();
                break;
            // Undoes the filters step. It hides the save button and the result image, shows the
            // crop view again, and restores the confirm-mode controls.
            case FILTERS: {
                ActivityScanBinding editLayoutBinding = this.binding;
                if (editLayoutBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The edit row keeps its space in the header, so nothing shifts when it
                // reappears.
                editLayoutBinding.scannerHeaderEditLayout.setVisibility(View.INVISIBLE);
                ActivityScanBinding saveButtonBinding = this.binding;
                if (saveButtonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout linearLayout = saveButtonBinding.scannerHeaderSaveButton;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "scannerHeaderSaveButton");
                ViewUtils.hide(linearLayout);
                ActivityScanBinding locateBinding = this.binding;
                if (locateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropImageView = locateBinding.scannerLocateView;
                Intrinsics.checkNotNullExpressionValue(cropImageView, "scannerLocateView");
                ViewUtils.show(cropImageView);
                ActivityScanBinding resultBinding = this.binding;
                if (resultBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView imageView = resultBinding.scannerResultView;
                Intrinsics.checkNotNullExpressionValue(imageView, "scannerResultView");
                ViewUtils.hide(imageView);
                // Rebuilds the confirm-mode controls with two actions bound to this activity, as
                // when the panel first entered that mode.
                getPanel().showConfirmMode(
                        new ShareAction(this, 5),
                        new ShareAction(this, 6)
                );
                break;
            }
            // Modes not listed here ignore the back press.
            default:
                break;
        }
    }

    /**
     * Captures a photo to disk. While the capture runs, the screen shows a frozen frame and a
     * spinner. Nothing happens until both photoCapture and captureSize are set.
     */
    public static void takePhoto(final ScanActivity scanActivity) {
        PhotoCapture photoCapture = scanActivity.photoCapture;
        if (photoCapture != null) {
            Size size = scanActivity.captureSize;
            if (size != null) {
                ActivityScanBinding activityScanBinding = scanActivity.binding;
                if (activityScanBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Copies the current preview frame into the snapshot view, so the user sees a
                // still image instead of the moving feed during capture.
                Bitmap bitmap = activityScanBinding.scannerCameraPreview.getBitmap();
                ImageView imageView = activityScanBinding.scannerSnapshotView;
                imageView.setImageBitmap(bitmap);
                ViewUtils.show(imageView);


                // showSpinner clears the message text, so the locating message must be set after
                // it.
                scanActivity.showSpinner();
                ActivityScanBinding messageBinding = scanActivity.binding;
                if (messageBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                messageBinding.scannerSpinnerMessage.setText(scanActivity.getString(R.string.label_scanner_locating));

                AppHolder appHolder = ReaderApp.appConfig;
                // Builds the path cacheDir/temp/<unique name>/, creating each missing folder. Each
                // capture session writes into its own folder.
                File cacheDir = AppHolder.getContext().getCacheDir();
                File file = new File(cacheDir, "temp");
                if (!file.exists()) {
                    file.mkdir();
                }
                File sessionDir = new File(file, CommonUtils.uniqueName());
                if (!sessionDir.exists()) {
                    sessionDir.mkdir();
                }
                // The millisecond timestamp in the file name separates repeated shots within one
                // folder.
                File photoFile = new File(sessionDir, "photo_" + System.currentTimeMillis() + ".jpg");

                ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();
                ImageSavedCallback imageSavedCallback = new ImageSavedCallback(scanActivity, photoFile, size);
                // ImageSavedCallback receives the target file and capture size, and the main
                // executor means it runs on the UI thread.
                photoCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(scanActivity), imageSavedCallback);
            }
        }
    }

    /**
     * Validates the file name from the header field, then saves the bitmap on a background thread
     * while a spinner shows.
     */
    public static void savePdf(final Bitmap bitmap, final ScanActivity scanActivity) {
        final ObjectRef nameHolder = new ObjectRef();
        ActivityScanBinding activityScanBinding = scanActivity.binding;
        if (activityScanBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Editable text = activityScanBinding.scannerHeaderEdit.getText();
        // Trims the typed name. The result is null only when the field returned no Editable at
        // all.
        nameHolder.element = text != null ? StringsKt.trim(text.toString()).toString() : null;
        if (nameHolder.element == null) {
            // Falls back to a date-stamped default built with the same format that onCreate uses
            // for the field's initial text.
            String string = scanActivity.getString(R.string.scanner_filename, CommonUtils.formatDate("MMM dd, yyyy", new Date()));
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            nameHolder.element = string;
        }
        // An empty or whitespace-only name shows a toast and saves nothing; the spinner is never
        // shown in this case.
        if (StringsKt.isBlank((CharSequence) nameHolder.element)) {
            scanActivity.showToast(R.string.scanner_toast_empty_name, false);
        } else {
            scanActivity.showSpinner();
            ActivityScanBinding messageBinding = scanActivity.binding;
            if (messageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            messageBinding.scannerSpinnerMessage.setText(scanActivity.getString(R.string.label_scanner_saving));
            // TaskRunnable receives the name holder, the bitmap and the activity, and does its
            // work on a thread from a new cached pool.
            Executors.newCachedThreadPool().execute(new TaskRunnable(nameHolder, bitmap, scanActivity, 7));
        }
    }

    /**
     * Shows the shutter controls, then obtains the shared CameraX instance and binds the camera
     * once it is ready. Does nothing while captureSize is null.
     */
    public static void startCamera(final ScanActivity scanActivity) {
        Size size = scanActivity.captureSize;
        if (size != null) {
            // The panel switches to shutter mode right away, before the camera future completes.
            scanActivity.getPanel().showShutterMode(new ShareAction(scanActivity, 9));
            ListenableFuture future;
            // Reuse the CameraX instance, or configure and initialise it when missing or failed
            synchronized (CameraXInitializer.LOCK) {
                Camera2Config.DefaultProvider configProvider = CameraXInitializer.configProvider;
                boolean canReconfigure = false;
                boolean hasConfigProvider = configProvider != null;
                future = CameraXInitializer.getInstanceFuture();
                // A completed future makes get() return without blocking. An initialisation that
                // failed shows up here as ExecutionException.
                if (future.isDone()) {
                    try {
                        future.get();
                    } catch (InterruptedException e) {
                        throw new RuntimeException("Unexpected thread interrupt. Should not be possible since future is already complete.",
                                e);
                    } catch (ExecutionException e) {
                        // After a failure, the broken instance is cleared and a shutdown is
                        // scheduled. Setting future to null forces a fresh initialisation below.
                        CameraXInitializer instance = CameraXInitializer.instance;
                        if (instance != null) {
                            CameraXInitializer.instance = null;
                            CameraXInitializer.shutdownFuture = CallbackToFutureAdapter.getFuture(new ShutdownTask(instance, 0));
                        }
                        future = null;
                    }
                }
                // A future that is still pending, or that completed successfully, is reused as it
                // is.
                if (future == null) {
                    // A config provider is looked up from the activity only when none is stored
                    // yet. If none can be found, this throws IllegalStateException.
                    if (!hasConfigProvider) {
                        Camera2Config.DefaultProvider provider = CameraXInitializer.getConfigProvider(scanActivity);
                        if (provider == null) {
                            throw new IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.");
                        }
                        Preconditions.checkState(CameraXInitializer.configProvider == null ? true : canReconfigure,
                                "CameraX has already been configured. To use a different configuration, shutdown() must be called.");
                        CameraXInitializer.configProvider = provider;
                    }
                    // initialize replaces the instance future, so it is read again afterwards.
                    CameraXInitializer.initialize(scanActivity);
                    future = CameraXInitializer.getInstanceFuture();
                }
            }
            ProviderMapper providerMapper = new ProviderMapper(4);
            Executor directExecutor = CameraXExecutors.directExecutor();
            // Chains the instance future through ProviderMapper on the direct executor, which runs
            // the mapping on whichever thread completes the source future.
            ListenableFuture chainedFuture = Futures.transformAsync(future, new FunctionAdapter(providerMapper), directExecutor);
            TaskRunnable bindTask = new TaskRunnable(chainedFuture, size, scanActivity, 6);
            // addListener runs the bind task on the main thread when the chained future completes,
            // whether it succeeded or failed.
            chainedFuture.addListener(bindTask, ContextCompat.getMainExecutor(scanActivity));
        }
    }

    /**
     * Returns the control panel, or throws UninitializedPropertyAccessException if onCreate has
     * not yet installed it.
     */
    public final ScannerControlPanel getPanel() {
        ScannerControlPanel scannerControlPanel = this.panel;
        if (scannerControlPanel != null) {
            return scannerControlPanel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("panel");
        throw null;
    }

    /**
     * Hides the spinner icon and message and clears the text. The scannerSpinner container itself
     * is not hidden here; instead the mask is given a click action.
     */
    public final void hideSpinner() {
        ActivityScanBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CircularProgressBar circularProgressBar = iconBinding.scannerSpinnerIcon;
        Intrinsics.checkNotNullExpressionValue(circularProgressBar, "scannerSpinnerIcon");
        ViewUtils.hide(circularProgressBar);
        ActivityScanBinding messageBinding = this.binding;
        if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SemiBoldTextView semiBoldTextView = messageBinding.scannerSpinnerMessage;
        Intrinsics.checkNotNullExpressionValue(semiBoldTextView, "scannerSpinnerMessage");
        ViewUtils.hide(semiBoldTextView);
        ActivityScanBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textBinding.scannerSpinnerMessage.setText("");
        ActivityScanBinding maskBinding = this.binding;
        if (maskBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = maskBinding.scannerSpinnerMask;
        Intrinsics.checkNotNullExpressionValue(view, "scannerSpinnerMask");
        ViewUtils.setOnClick(view, new ShareAction(this, 2));
    }

    /**
     * Discards the current shot and returns to the live camera. It deletes the photo file,
     * switches the panel to shutter mode, shows the preview, and resets the three overlay views.
     */
    public final void retake() {
        File file = this.photoFile;
        if (file != null) {
            try {
                // The exception from deleting is swallowed, so a missing or locked file never
                // blocks a retake.
                file.delete();
            } catch (Exception ignored) {
            }
        }
        getPanel().showShutterMode(new ShareAction(this, 7));
        ActivityScanBinding previewBinding = this.binding;
        if (previewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        PreviewView previewView = previewBinding.scannerCameraPreview;
        Intrinsics.checkNotNullExpressionValue(previewView, "scannerCameraPreview");
        // The preview view is shown again before the overlays are cleared, so the live feed takes
        // the place of the frozen snapshot.
        ViewUtils.show(previewView);
        ActivityScanBinding snapshotBinding = this.binding;
        if (snapshotBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView imageView = snapshotBinding.scannerSnapshotView;
        Intrinsics.checkNotNullExpressionValue(imageView, "scannerSnapshotView");
        resetView(imageView);
        ActivityScanBinding locateBinding = this.binding;
        if (locateBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CropImageView cropImageView = locateBinding.scannerLocateView;
        Intrinsics.checkNotNullExpressionValue(cropImageView, "scannerLocateView");
        resetView(cropImageView);
        ActivityScanBinding resultBinding = this.binding;
        if (resultBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ImageView resultView = resultBinding.scannerResultView;
        Intrinsics.checkNotNullExpressionValue(resultView, "scannerResultView");
        resetView(resultView);
    }

    /**
     * Shows the spinner container, icon and message, and fades the mask. The message is cleared
     * first, so callers set their own text after this returns.
     */
    public final void showSpinner() {
        ActivityScanBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textBinding.scannerSpinnerMessage.setText("");
        ActivityScanBinding spinnerBinding = this.binding;
        if (spinnerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = spinnerBinding.scannerSpinner;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "scannerSpinner");
        ViewUtils.show(constraintLayout);
        ActivityScanBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CircularProgressBar circularProgressBar = iconBinding.scannerSpinnerIcon;
        Intrinsics.checkNotNullExpressionValue(circularProgressBar, "scannerSpinnerIcon");
        ViewUtils.show(circularProgressBar);
        ActivityScanBinding messageBinding = this.binding;
        if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SemiBoldTextView semiBoldTextView = messageBinding.scannerSpinnerMessage;
        Intrinsics.checkNotNullExpressionValue(semiBoldTextView, "scannerSpinnerMessage");
        ViewUtils.show(semiBoldTextView);
        ActivityScanBinding maskBinding = this.binding;
        if (maskBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View view = maskBinding.scannerSpinnerMask;
        Intrinsics.checkNotNullExpressionValue(view, "scannerSpinnerMask");
        ViewUtils.fadeOut(view, 0L, null, 7);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is later cast to ConstraintLayout and set as the
        // content view.
        View view = getLayoutInflater().inflate(R.layout.activity_scan, null, false);
        // Bind the views by hand; missingId tracks the first one that could not be found
        ActivityScanBinding inflate = null;
        // missingId is advanced before each lookup. When a lookup returns null, it still holds the
        // ID of the view that was not found, and that ID appears in the exception below.
        int missingId = R.id.scan_bottom_dialog;
        LinearLayout scanBottomDialog = (LinearLayout) ViewBindings.findChildViewById(view, R.id.scan_bottom_dialog);
        if (scanBottomDialog != null) {
            missingId = R.id.scanner_camera;
            FrameLayout scannerCamera = (FrameLayout) ViewBindings.findChildViewById(view, R.id.scanner_camera);
            if (scannerCamera != null) {
                missingId = R.id.scanner_camera_preview;
                PreviewView scannerCameraPreview = (PreviewView) ViewBindings.findChildViewById(view, R.id.scanner_camera_preview);
                if (scannerCameraPreview != null) {
                    missingId = R.id.scanner_footer;
                    LinearLayout scannerFooter = (LinearLayout) ViewBindings.findChildViewById(view, R.id.scanner_footer);
                    if (scannerFooter != null) {
                        missingId = R.id.scanner_header;
                        LinearLayout scannerHeader = (LinearLayout) ViewBindings.findChildViewById(view, R.id.scanner_header);
                        if (scannerHeader != null) {
                            missingId = R.id.scanner_header_back_button;
                            LinearLayout scannerHeaderBackButton = (LinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.scanner_header_back_button);
                            if (scannerHeaderBackButton != null) {
                                missingId = R.id.scanner_header_edit;
                                ImeDetectiveEditText scannerHeaderEdit = (ImeDetectiveEditText) ViewBindings.findChildViewById(view,
                                        R.id.scanner_header_edit);
                                if (scannerHeaderEdit != null) {
                                    missingId = R.id.scanner_header_edit_layout;
                                    ConstraintLayout scannerHeaderEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                            R.id.scanner_header_edit_layout);
                                    if (scannerHeaderEditLayout != null) {
                                        missingId = R.id.scanner_header_save_button;
                                        LinearLayout scannerHeaderSaveButton = (LinearLayout) ViewBindings.findChildViewById(view,
                                                R.id.scanner_header_save_button);
                                        if (scannerHeaderSaveButton != null) {
                                            missingId = R.id.scanner_locate_view;
                                            CropImageView scannerLocateView = (CropImageView) ViewBindings.findChildViewById(view,
                                                    R.id.scanner_locate_view);
                                            if (scannerLocateView != null) {
                                                missingId = R.id.scanner_result_view;
                                                ImageView scannerResultView = (ImageView) ViewBindings.findChildViewById(view,
                                                        R.id.scanner_result_view);
                                                if (scannerResultView != null) {
                                                    missingId = R.id.scanner_snapshot_view;
                                                    ImageView scannerSnapshotView = (ImageView) ViewBindings.findChildViewById(view,
                                                            R.id.scanner_snapshot_view);
                                                    if (scannerSnapshotView != null) {
                                                        missingId = R.id.scanner_spinner;
                                                        ConstraintLayout scannerSpinner = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                                                R.id.scanner_spinner);
                                                        if (scannerSpinner != null) {
                                                            missingId = R.id.scanner_spinner_icon;
                                                            CircularProgressBar scannerSpinnerIcon = (CircularProgressBar) ViewBindings.findChildViewById(view,
                                                                    R.id.scanner_spinner_icon);
                                                            if (scannerSpinnerIcon != null) {
                                                                missingId = R.id.scanner_spinner_mask;
                                                                View scannerSpinnerMask = ViewBindings.findChildViewById(view,
                                                                        R.id.scanner_spinner_mask);
                                                                if (scannerSpinnerMask != null) {
                                                                    missingId = R.id.scanner_spinner_message;
                                                                    SemiBoldTextView scannerSpinnerMessage = (SemiBoldTextView) ViewBindings.findChildViewById(view,
                                                                            R.id.scanner_spinner_message);
                                                                    if (scannerSpinnerMessage != null) {
                                                                        // All required views were found, so the binding is
                                                                        // assembled with the inflated root as its root view.
                                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                                        inflate = new ActivityScanBinding(root, scanBottomDialog, scannerCamera,
                                                                                scannerCameraPreview, scannerFooter, scannerHeader,
                                                                                scannerHeaderBackButton, scannerHeaderEdit,
                                                                                scannerHeaderEditLayout, scannerHeaderSaveButton,
                                                                                scannerLocateView, scannerResultView, scannerSnapshotView,
                                                                                scannerSpinner, scannerSpinnerIcon, scannerSpinnerMask,
                                                                                scannerSpinnerMessage);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflate == null) {
            // Names the missing view by its resource name, for example
            // "com.mivelor.pdf:id/scanner_footer", rather than by a raw number.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // binding is assigned only after setContentView, and only when every lookup succeeded.
        setContentView(view);

        this.binding = inflate;

        setThemeAndStatusColor(ThemeVariant.DARK, R.color.black);

        ScannerControlPanel scannerControlPanel = new ScannerControlPanel(this);
        ActivityScanBinding panelBinding = this.binding;
        if (panelBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout linearLayout = panelBinding.scannerFooter;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "scannerFooter");
        // Empties the footer so the control panel becomes its only child.
        linearLayout.removeAllViews();
        linearLayout.addView(scannerControlPanel);
        this.panel = scannerControlPanel;

        ActivityScanBinding dialogBinding = this.binding;
        if (dialogBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout bottomDialog = dialogBinding.scanBottomDialog;
        Intrinsics.checkNotNullExpressionValue(bottomDialog, "scanBottomDialog");
        this.permission = new PermissionSheet(bottomDialog);
        ActivityScanBinding backButtonBinding = this.binding;
        if (backButtonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout backButton = backButtonBinding.scannerHeaderBackButton;
        Intrinsics.checkNotNullExpressionValue(backButton, "scannerHeaderBackButton");
        ViewUtils.setOnClick(backButton, new ShareAction(this, 8));
        ActivityScanBinding saveButtonBinding = this.binding;
        if (saveButtonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout saveButton = saveButtonBinding.scannerHeaderSaveButton;
        Intrinsics.checkNotNullExpressionValue(saveButton, "scannerHeaderSaveButton");
        // The save button and the filename row start hidden. The row is INVISIBLE rather than
        // hidden so it keeps its space in the header.
        ViewUtils.hide(saveButton);
        ActivityScanBinding editLayoutBinding = this.binding;
        if (editLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        editLayoutBinding.scannerHeaderEditLayout.setVisibility(View.INVISIBLE);
        ActivityScanBinding editBinding = this.binding;
        if (editBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Pre-fills a date-stamped default name. FileNameInputFilter then applies to every later
        // edit of the field.
        String string = getString(R.string.scanner_filename, CommonUtils.formatDate("MMM dd, yyyy", new Date()));
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        editBinding.scannerHeaderEdit.setText(string);
        editBinding.scannerHeaderEdit.setFilters(new InputFilter[]{new FileNameInputFilter(0)});
        ShareAction shareAction = new ShareAction(this, 3);
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // Usable height excludes the status and navigation bars. For example, 2340 px minus 80 and
        // 60 leaves 2200 px.
        int screenHeight = (ScreenUtils.getScreenHeight(this) - getStatusBarHeight()) - getNavigationBarHeight();
        // A screen wider than its usable height is refused. It logs an analytics event, shows a
        // toast and finishes before any sizing or listeners are set up. permission and panel are
        // already set at this point.
        if (screenWidth > screenHeight) {
            showToast(R.string.toast_landscape_not_supported, false);
            Analytics.logEvent("scanner_invalid_orientation");
            finish();
            return;
        }
        // A fifth of the usable height is held back for the footer, and the rest below the title
        // bar is available for the page frame. With 2200 px usable height and a 150 px title bar,
        // footerReserve is 440 and available is 2200 - 150 - 440 = 1610.
        int titlebarHeight = (int) getResources().getDimension(R.dimen.titlebar_height);
        int footerReserve = screenHeight / 5;
        int available = (screenHeight - titlebarHeight) - footerReserve;
        double width = screenWidth;
        int pageHeight = (int) (pageAspectRatio * width);
        int squareHeight = (int) width;
        // The full page frame fits. The spare height is split one third to the header, on top of
        // the title bar, and two thirds to the footer, on top of its reserve. With available 1610
        // and pageHeight 1527: spare is 83, the header is 27 + 150 = 177, the camera is 1527, and
        // the footer is 440 + 55 = 495.
        if (available > pageHeight) {
            int spare = available - pageHeight;
            ActivityScanBinding headerBinding = this.binding;
            if (headerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout header = headerBinding.scannerHeader;
            Intrinsics.checkNotNullExpressionValue(header, "scannerHeader");
            CommonUtils.resizeView(header, 0, (spare / 3) + titlebarHeight);
            ActivityScanBinding cameraFrameBinding = this.binding;
            if (cameraFrameBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            FrameLayout cameraFrame = cameraFrameBinding.scannerCamera;
            Intrinsics.checkNotNullExpressionValue(cameraFrame, "scannerCamera");
            CommonUtils.resizeView(cameraFrame, 0, pageHeight);
            ActivityScanBinding footerBinding = this.binding;
            if (footerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            LinearLayout footer = footerBinding.scannerFooter;
            Intrinsics.checkNotNullExpressionValue(footer, "scannerFooter");
            CommonUtils.resizeView(footer, 0, footerReserve + ((spare * 2) / 3));
        } else {
            // The shorter-screen case, where a full page does not fit and the camera area becomes
            // a square of side screenWidth. This spare ignores the title bar, unlike the branch
            // above.
            int spare = screenHeight - squareHeight;
            // With a 2000 px usable height and a 1080 px width, spare is 920. The minimum panel
            // height decides which of the three layouts below is used.
            int panelMinHeight = (int) getResources().getDimension(R.dimen.scanner_panel_min_height);
            // Not even the minimum panel fits below a square. The header is hidden, the footer
            // gets exactly the minimum, and the camera takes the rest, so it is no longer square.
            // For example, spare 200 with a 300 px minimum gives a camera of screenHeight - 300.
            if (spare < panelMinHeight) {
                ActivityScanBinding headerBinding = this.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout header = headerBinding.scannerHeader;
                Intrinsics.checkNotNullExpressionValue(header, "scannerHeader");
                ViewUtils.hide(header);
                ActivityScanBinding cameraFrameBinding = this.binding;
                if (cameraFrameBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout cameraFrame = cameraFrameBinding.scannerCamera;
                Intrinsics.checkNotNullExpressionValue(cameraFrame, "scannerCamera");
                CommonUtils.resizeView(cameraFrame, 0, screenHeight - panelMinHeight);
                ActivityScanBinding footerBinding = this.binding;
                if (footerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout footer = footerBinding.scannerFooter;
                Intrinsics.checkNotNullExpressionValue(footer, "scannerFooter");
                CommonUtils.resizeView(footer, 0, panelMinHeight);
            } else {
                int footerTarget = (spare * 2) / 3;
                // Two thirds of spare would fall below the minimum. The footer gets the minimum
                // and the header the remainder. For example, spare 400 with a 300 px minimum:
                // footerTarget 266 < 300, so the header is 100 and the footer 300.
                if (footerTarget < panelMinHeight) {
                    ActivityScanBinding headerBinding = this.binding;
                    if (headerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout header = headerBinding.scannerHeader;
                    Intrinsics.checkNotNullExpressionValue(header, "scannerHeader");
                    CommonUtils.resizeView(header, 0, spare - panelMinHeight);
                    ActivityScanBinding cameraFrameBinding = this.binding;
                    if (cameraFrameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout cameraFrame = cameraFrameBinding.scannerCamera;
                    Intrinsics.checkNotNullExpressionValue(cameraFrame, "scannerCamera");
                    CommonUtils.resizeView(cameraFrame, 0, squareHeight);
                    ActivityScanBinding footerBinding = this.binding;
                    if (footerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout footer = footerBinding.scannerFooter;
                    Intrinsics.checkNotNullExpressionValue(footer, "scannerFooter");
                    CommonUtils.resizeView(footer, 0, panelMinHeight);
                } else {
                    // Even split: the header gets a third and the footer two thirds. For example,
                    // spare 920 gives a 306 px header, a 1080 px square camera and a 613 px
                    // footer.
                    ActivityScanBinding headerBinding = this.binding;
                    if (headerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout header = headerBinding.scannerHeader;
                    Intrinsics.checkNotNullExpressionValue(header, "scannerHeader");
                    CommonUtils.resizeView(header, 0, spare / 3);
                    ActivityScanBinding cameraFrameBinding = this.binding;
                    if (cameraFrameBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    FrameLayout cameraFrame = cameraFrameBinding.scannerCamera;
                    Intrinsics.checkNotNullExpressionValue(cameraFrame, "scannerCamera");
                    CommonUtils.resizeView(cameraFrame, 0, squareHeight);
                    ActivityScanBinding footerBinding = this.binding;
                    if (footerBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    LinearLayout footer = footerBinding.scannerFooter;
                    Intrinsics.checkNotNullExpressionValue(footer, "scannerFooter");
                    CommonUtils.resizeView(footer, 0, footerTarget);
                }
            }
        }
        ActivityScanBinding footerListenerBinding = this.binding;
        if (footerListenerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout footerView = footerListenerBinding.scannerFooter;
        Intrinsics.checkNotNullExpressionValue(footerView, "scannerFooter");
        ShareAction footerAction = new ShareAction(this, 10);
        // The listener waits for a layout pass, so it sees the sizes set above and not the
        // layout's original ones. The footer action runs once the footer has its new size.
        footerView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(footerAction, footerView, 1));
        ActivityScanBinding cameraListenerBinding = this.binding;
        if (cameraListenerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        FrameLayout cameraView = cameraListenerBinding.scannerCamera;
        Intrinsics.checkNotNullExpressionValue(cameraView, "scannerCamera");
        // ScannerTask runs once the camera frame has been laid out. It receives the screen width
        // and the action created before the sizing.
        ScannerTask sizeTask = new ScannerTask(screenWidth, this, shareAction);
        cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new OneShotLayoutListener(sizeTask, cameraView, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] perms, int[] results) {
        Intrinsics.checkNotNullParameter(perms, "perms");
        Intrinsics.checkNotNullParameter(results, "results");
        super.onRequestPermissionsResult(requestCode, perms, results);
        PermissionSheet appSettings = this.permission;
        if (appSettings != null) {
            appSettings.handlePermissionResult(this, requestCode, results);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("permission");
            throw null;
        }
    }
}
