/*
 * Dispatches on an integer task id to one of several unrelated jobs: camera callback registration
 * and session release, emoji font loading, Play services task chaining, bitmap filtering, scanner
 * camera setup, document cropping and PDF export, EXIF-aware image loading, downloading a file
 * into the PDF folder, and focusing a text field. Callers pack up to three arguments into the
 * runnable and post it to whatever thread or executor suits the job, and every case casts those
 * arguments back to the types it expects, so pairing an id with the wrong arguments fails with a
 * ClassCastException. Some cases chain into others: case 7 picks the output file and runs case 11
 * on a new thread pool to write the PDF, and case 8 crops a snapshot, looks for document corners
 * and hands the result to case 9 on the UI thread. Results and failures mostly reach callers
 * through callbacks posted to the main thread, and caught exceptions are usually recorded with the
 * crash reporter.
 */
package app.pdf.worker;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import app.files.PdfFiles;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.util.Rational;
import android.util.Size;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.core.util.Preconditions;
import androidx.exifinterface.media.ExifInterface;

import com.mivelor.lib.common.ui.typeface.ImeDetectiveEditText;
import com.mivelor.pdf.R;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.scanner.ScanActivity;
import com.mivelor.pdf.survey.WebFormActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import me.pqpo.smartcropperlib.SmartCropper;
import me.pqpo.smartcropperlib.view.CropImageView;

import analytics.Analytics;
import app.camera.ActivityBinding;
import app.crash.CrashlyticsWrapper;
import app.feedback.conversation.LambdaTask;
import core.AppHolder;
import pdf.callback.ScanCallbacks;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;
import views.ViewUtils;
import config.UseCaseConfigBuilder;
import databinding.ActivityScanBinding;
import dispatch.CallbackInvoker;
import downloader.DownloadRequestBuilder;
import emoji.DefaultEmojiCompatConfig;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import importer.DownloadController;
import messaging.IntentHandler;
import priority.DownloadPriority;
import kotlin.jvm.internal.Ref.ObjectRef;
import reporting.ResultForwarder;
import request.DownloadTask;
import kotlin.jvm.internal.Intrinsics;
import scanner.ui.ImageFilter;
import scanner.ui.PreviewBitmapAction;
import scanner.ui.ScanCaptureTask;
import support.CameraPreview;
import support.CameraSelection;
import app.camera.Logger;
import support.PhotoCapture;
import app.ui.handlers.DownloadFailureUi;
import app.files.BitmapUtils;
import utils.DownloadCompletion;
import app.files.FileUtils;
import utils.ListenerNotifier;
import webform.SurveyWebClient;

/**
 * Runs one of several background or UI tasks, selected by {@link #taskId},
 * with up to three captured arguments.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the switch branch in run(); any value without its own case falls to the default
     * branch, which focuses a text field.
     */
    public final int taskId;
    /**
     * The three argument slots are untyped, and their meaning and order depend entirely on taskId;
     * the constructor takes the id last, after the arguments.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    /**
     * Stores the arguments only and does no work, so the runnable can be built on one thread and
     * run later on another.
     */
    public TaskRunnable(Object firstArg, Object secondArg, Object thirdArg, int taskId) {
        this.taskId = taskId;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final void run() {
        // These locals are shared by the switch: scale and rotation are only changed in case 12
        // and keep 1 and 0 (no scaling, no turning) unless a branch sets them, and points stays
        // null in case 8 when no corners are found.
        float scale = 1.0F;
        float rotation = 0.0F;
        Point[] points = null;
        switch (this.taskId) {
            case 0: {
                // Adds the capture callback to the control's callback set and maps it to the
                // executor it should be called on; putting the same listener again replaces its
                // executor in the map.
                Camera2CameraControl owner = (Camera2CameraControl) this.firstArg;
                Executor executor = (Executor) this.secondArg;
                androidx.camera.core.impl.CaptureCallback listener = (androidx.camera.core.impl.CaptureCallback) this.thirdArg;
                CaptureCallbackSet registry = owner.callbacks;
                registry.listeners.add(listener);
                registry.executors.put(listener, executor);
                return;
            }
            case 1: {
                Camera2Camera camera = (Camera2Camera) this.firstArg;
                CaptureSession session = (CaptureSession) this.secondArg;
                Runnable then = (Runnable) this.thirdArg;
                // The session leaves the set of sessions being released before it is released, and
                // the continuation runs once the release completes.
                camera.releasingSessions.remove(session);
                // With the direct executor, the continuation runs on whichever thread completes
                // the release future, with no extra hop.
                camera.releaseSession(session, false).addListener(then, CameraXExecutors.directExecutor());
                return;
            }
            case 2: {
                androidx.emoji2.text.BackgroundDefaultLoader loader = (androidx.emoji2.text.BackgroundDefaultLoader) this.firstArg;
                Logger callback = (Logger) this.secondArg;
                ThreadPoolExecutor executor = (ThreadPoolExecutor) this.thirdArg;
                try {
                    // A null config means no font provider could be found, and that case is turned
                    // into an exception so it takes the same failure path as any other error.
                    androidx.emoji2.text.EmojiCompatConfig config = DefaultEmojiCompatConfig.create(loader.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    androidx.emoji2.text.FontRequestMetadataLoader repoLoader = (androidx.emoji2.text.FontRequestMetadataLoader) config.metadataLoader;
                    // The executor is handed to the metadata loader under the loader's own lock,
                    // before load() is called, so the loader already has it when loading starts.
                    synchronized (repoLoader.lock) {
                        repoLoader.executor = executor;
                    }
                    config.metadataLoader.load(new androidx.emoji2.text.LoaderCallback(callback, executor));
                } catch (Throwable throwable) {
                    // On any failure the callback hears about it, and the executor is shut down
                    // because nothing further will be submitted to it.
                    callback.onFailed(throwable);
                    executor.shutdown();
                }
                return;
            }
            case 3: {
                Callable callable = (Callable) this.firstArg;
                Executor executor = (Executor) this.secondArg;
                TaskCompletionSource source = (TaskCompletionSource) this.thirdArg;
                try {
                    ((Task) callable.call()).continueWith(executor, new ResultForwarder(1, source));
                } catch (Exception exception) {
                    // An exception thrown by the callable itself fails the completion source right
                    // away, so the waiting side is still completed; Errors are not caught here.
                    source.setException(exception);
                }
                return;
            }
            case 4: {
                IntentHandler handler = (IntentHandler) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                TaskCompletionSource callback = (TaskCompletionSource) this.thirdArg;
                try {
                    // The finally block completes the callback even when handleIntent throws, so
                    // anyone waiting on its task is released; the exception still propagates
                    // afterwards.
                    handler.handleIntent(intent);
                } finally {
                    callback.setResult(null);
                }
                return;
            }
            case 5: {
                ImageFilter mode = (ImageFilter) this.firstArg;
                Bitmap source = (Bitmap) this.secondArg;
                Function1 callback = (Function1) this.thirdArg;
                try {
                    System.currentTimeMillis();
                    Bitmap bitmap;
                    // Each filter produces a new bitmap from the source, except ORIGIN, which
                    // passes the source bitmap through as it is.
                    switch (mode) {
                        case ORIGIN:
                            bitmap = source;
                            break;
                        case LIGHTEN:
                            bitmap = ImageFilter.lighten(source);
                            break;
                        case GRAY:
                            bitmap = ImageFilter.gray(source);
                            break;
                        case BW:
                            bitmap = ImageFilter.blackWhite(source);
                            break;
                        case CONTRAST:
                            bitmap = ImageFilter.contrast(source);
                            break;
                        case INVERT:
                            bitmap = ImageFilter.invert(source);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    System.currentTimeMillis();
                    source.getWidth();
                    source.getHeight();
                    mode.toString();
                    // The filtered bitmap is delivered on the main thread so the callback may
                    // touch views; a failure posts a failure callback there instead and is
                    // recorded.
                    AppHolder.mainThread().post(new PreviewBitmapAction(callback, bitmap, 0));
                } catch (Exception exception) {
                    CrashlyticsWrapper.getInstance().recordException(exception);
                    AppHolder.mainThread().post(new CallbackInvoker(1, callback));
                }
                return;
            }
            case 6: {
                Future future = (ListenableFuture) this.firstArg;
                Size size = (Size) this.secondArg;
                ScanActivity activity = (ScanActivity) this.thirdArg;
                androidx.camera.lifecycle.LifecycleCameraBinder cameraProvider;
                try {
                    // Blocks until the camera provider future completes; a checked exception from
                    // get() is rethrown unchanged through sneakyThrow.
                    cameraProvider = (androidx.camera.lifecycle.LifecycleCameraBinder) future.get();
                } catch (Exception exception) {
                    throw TaskRunnable.<RuntimeException>sneakyThrow(exception);
                }
                // Sets a portrait 3:4 target from the given width, multiplying before the integer
                // division: a width of 1080 gives 1080 x 1440.
                Size targetSize = new Size(size.getWidth(), size.getWidth() * 4 / 3);
                targetSize.toString();

                UseCaseConfigBuilder previewBuilder = new UseCaseConfigBuilder(3);
                previewBuilder.options.insertOption(androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_RESOLUTION, targetSize);
                Object previewAspectRatio = null;
                try {
                    previewAspectRatio = previewBuilder.options.retrieveOption(androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_ASPECT_RATIO);
                } catch (IllegalArgumentException exception) {
                    // option not set
                }
                // A target aspect ratio and a target resolution exclude each other, so having both
                // in one config is rejected before the preview is built.
                if (previewAspectRatio != null) {
                    Object previewResolution = null;
                    try {
                        previewResolution = previewBuilder.options.retrieveOption(androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_RESOLUTION);
                    } catch (IllegalArgumentException exception) {
                        // option not set
                    }
                    if (previewResolution != null) {
                        throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                    }
                }
                Object previewProcessor = null;
                try {
                    previewProcessor = previewBuilder.options.retrieveOption(androidx.camera.core.impl.PreviewOptions.OPTION_PREVIEW_CAPTURE_PROCESSOR);
                } catch (IllegalArgumentException exception) {
                    // option not set
                }
                // The preview takes YUV_420_888 input only when a capture processor is configured,
                // and PRIVATE otherwise.
                if (previewProcessor != null) {
                    previewBuilder.options.insertOption(androidx.camera.core.impl.ImageInputOptions.OPTION_INPUT_FORMAT, ImageFormat.YUV_420_888);
                } else {
                    previewBuilder.options.insertOption(androidx.camera.core.impl.ImageInputOptions.OPTION_INPUT_FORMAT, ImageFormat.PRIVATE);
                }
                CameraPreview preview = new CameraPreview(new androidx.camera.core.impl.PreviewOptions(androidx.camera.core.impl.OptionValues.from(previewBuilder.options)));
                // Points the preview's surface requests at the shared default executor defined on
                // CameraPreview.
                preview.surfaceExecutor = CameraPreview.defaultSurfaceExecutor;
                activity.preview = preview;

                UseCaseConfigBuilder captureBuilder = new UseCaseConfigBuilder(2);
                androidx.camera.core.impl.ConfigOption aspectRatioOption = androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_ASPECT_RATIO;
                Integer aspectRatio = AspectRatio.RATIO_4_3;
                // Capture is set by aspect ratio (4:3) rather than by resolution, so the check
                // that follows forbids a target resolution in the same config.
                captureBuilder.options.insertOption(aspectRatioOption, aspectRatio);
                Object captureAspectRatio = null;
                try {
                    captureAspectRatio = captureBuilder.options.retrieveOption(aspectRatioOption);
                } catch (IllegalArgumentException exception) {
                    // option not set
                }
                if (captureAspectRatio != null) {
                    Object captureResolution = null;
                    try {
                        captureResolution = captureBuilder.options.retrieveOption(androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_RESOLUTION);
                    } catch (IllegalArgumentException exception) {
                        // option not set
                    }
                    if (captureResolution != null) {
                        throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                    }
                }
                Object bufferFormatValue = null;
                try {
                    bufferFormatValue = captureBuilder.options.retrieveOption(androidx.camera.core.impl.ImageCaptureOptions.OPTION_BUFFER_FORMAT);
                } catch (IllegalArgumentException exception) {
                    // option not set
                }
                Integer bufferFormat = (Integer) bufferFormatValue;
                // An explicit buffer format becomes the input format, but only when no capture
                // processor is set; the precondition throws if both are present.
                if (bufferFormat != null) {
                    Object captureProcessor = null;
                    try {
                        captureProcessor = captureBuilder.options.retrieveOption(androidx.camera.core.impl.ImageCaptureOptions.OPTION_CAPTURE_PROCESSOR);
                    } catch (IllegalArgumentException exception) {
                        // option not set
                    }
                    Preconditions.checkState(captureProcessor == null, "Cannot set buffer format with CaptureProcessor defined.");
                    captureBuilder.options.insertOption(androidx.camera.core.impl.ImageInputOptions.OPTION_INPUT_FORMAT, bufferFormat);
                } else {
                    Object captureProcessor = null;
                    try {
                        captureProcessor = captureBuilder.options.retrieveOption(androidx.camera.core.impl.ImageCaptureOptions.OPTION_CAPTURE_PROCESSOR);
                    } catch (IllegalArgumentException exception) {
                        // option not set
                    }
                    // With no buffer format, the input format is YUV_420_888 when a capture
                    // processor is set, and JPEG otherwise.
                    if (captureProcessor != null) {
                        captureBuilder.options.insertOption(androidx.camera.core.impl.ImageInputOptions.OPTION_INPUT_FORMAT, ImageFormat.YUV_420_888);
                    } else {
                        captureBuilder.options.insertOption(androidx.camera.core.impl.ImageInputOptions.OPTION_INPUT_FORMAT, ImageFormat.JPEG);
                    }
                }
                PhotoCapture imageCapture = new PhotoCapture(new androidx.camera.core.impl.ImageCaptureOptions(androidx.camera.core.impl.OptionValues.from(captureBuilder.options)));
                Object targetResolution = null;
                try {
                    targetResolution = captureBuilder.options.retrieveOption(androidx.camera.core.impl.ImageOutputOptions.OPTION_TARGET_RESOLUTION);
                } catch (IllegalArgumentException exception) {
                    // option not set
                }
                Size resolution = (Size) targetResolution;
                // The crop aspect ratio is set only when a target resolution exists in the capture
                // config; with just the 4:3 aspect ratio it stays unset.
                if (resolution != null) {
                    imageCapture.cropAspectRatio = new Rational(resolution.getWidth(), resolution.getHeight());
                }
                activity.photoCapture = imageCapture;

                // The selector holds a single filter that picks the back-facing lens.
                LinkedHashSet filters = new LinkedHashSet<>();
                androidx.camera.core.impl.LensFacingFilter lensFilter = new androidx.camera.core.impl.LensFacingFilter();
                lensFilter.lensFacing = CameraSelector.LENS_FACING_BACK;
                filters.add(lensFilter);
                CameraSelection selector = new CameraSelection();
                selector.filters = filters;
                try {
                    // Unbinding first clears any use cases left from an earlier bind, so binding
                    // the new preview and capture does not add to ones already bound to the
                    // activity.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(activity, selector, activity.preview, activity.photoCapture);
                    CameraPreview boundPreview = activity.preview;
                    if (boundPreview != null) {
                        ActivityScanBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        PreviewView cameraPreview = binding.scannerCameraPreview;
                        // setSurfaceProvider must be called on the main thread; if this runs
                        // elsewhere, the check throws and the catch below reports a camera
                        // failure.
                        androidx.camera.core.impl.utils.Threads.checkMainThread();
                        boundPreview.setSurfaceProvider(new CallbackAdapter(6, cameraPreview));
                    }
                } catch (Exception exception) {
                    // Any failure while binding is recorded, logged as an analytics event and
                    // shown to the user as a toast; the activity stays open without a working
                    // camera.
                    CrashlyticsWrapper.getInstance().recordException(exception);
                    Analytics.logEvent("camera_init_failure");
                    activity.showToast(R.string.toast_camera_failure, false);
                }
                return;
            }
            case 7: {
                ObjectRef name = (ObjectRef) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;
                ScanActivity activity = (ScanActivity) this.thirdArg;
                // The PDF name is the chosen name plus ".pdf" (for example "Scan" becomes
                // "Scan.pdf"), placed in the PDF folder and passed through freeFile before use.
                File file = PdfFiles.freeFile(new File(PdfFiles.pdfFolder(), name.element + ".pdf"));
                ScanCallbacks callback = new ScanCallbacks(activity, 5, file);
                // A new cached thread pool runs case 11, which writes the bitmap into that file
                // and reports through the ScanCallbacks.
                Executors.newCachedThreadPool().execute(new TaskRunnable(bitmap, file, callback, 11));
                return;
            }
            case 8: {
                Bitmap source = (Bitmap) this.firstArg;
                Size size = (Size) this.secondArg;
                ScanActivity activity = (ScanActivity) this.thirdArg;
                Bitmap bitmap;
                try {
                    // crop the snapshot to the aspect ratio of the requested size
                    if ((source.getWidth() == 0 ? Float.MAX_VALUE : (float) source.getHeight() / source.getWidth())
                            < BitmapUtils.getAspectRatio(size)) {
                        // When this branch is taken, the width is trimmed evenly on both sides: a
                        // 2000 x 1000 source with a 1080 x 1440 size gives cropWidth 1080 * 1000 /
                        // 1440 = 750 and an x offset of (2000 - 750) / 2 = 625.
                        int cropWidth = size.getWidth() * source.getHeight() / size.getHeight();
                        bitmap = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2, 0, cropWidth, source.getHeight());
                    } else {
                        // Otherwise the height is trimmed evenly: a 1000 x 2000 source with a 1080
                        // x 1440 size gives cropHeight 1440 * 1000 / 1080 = 1333 and a y offset of
                        // (2000 - 1333) / 2 = 333.
                        int cropHeight = size.getHeight() * source.getWidth() / size.getWidth();
                        bitmap = Bitmap.createBitmap(source, 0, (source.getHeight() - cropHeight) / 2, source.getWidth(), cropHeight);
                    }
                    // createBitmap can return the source itself when the crop covers all of it,
                    // and in that case the source must not be recycled because it is the result.
                    if (bitmap != source) {
                        source.recycle();
                    }
                } catch (Exception exception) {
                    CrashlyticsWrapper.getInstance().recordException(exception);
                    Analytics.logEvent("bitmap_crop_failure");
                    bitmap = null;
                }
                if (bitmap == null) {
                    // A failed crop hands control back to the activity on the UI thread through a
                    // ScanCaptureTask.
                    activity.runOnUiThread(new ScanCaptureTask(activity, 1));
                } else {
                    // SmartCropper looks for document corners in the cropped bitmap; when it finds
                    // none, points stays null and case 9 receives null crop points.
                    Point[] scanned = SmartCropper.scan(bitmap);
                    if (scanned != null) {
                        int maxX = 0;
                        int maxY = 0;
                        for (Point point : scanned) {
                            maxX = Math.max(point.x, maxX);
                            maxY = Math.max(point.y, maxY);
                        }
                        points = scanned;
                    }
                    bitmap.getWidth();
                    bitmap.getHeight();
                    // Case 9 updates views, so it is posted to the UI thread rather than run on
                    // this worker.
                    activity.runOnUiThread(new TaskRunnable(activity, bitmap, points, 9));
                }
                return;
            }
            case 9: {
                ScanActivity activity = (ScanActivity) this.firstArg;
                Bitmap bitmap = (Bitmap) this.secondArg;
                Point[] cropPoints = (Point[]) this.thirdArg;
                // Runs on the UI thread: switches the panel to confirm mode, then swaps the camera
                // preview for the crop view holding the cropped bitmap and its corner points.
                activity.getPanel().showConfirmMode(new scanner.ShareAction(activity, 5), new scanner.ShareAction(activity, 6));
                ActivityScanBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                PreviewView cameraPreview = binding.scannerCameraPreview;
                ViewUtils.hide(cameraPreview);
                ActivityScanBinding cropBinding = activity.binding;
                if (cropBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                CropImageView cropView = cropBinding.scannerLocateView;
                // The scale is reset to 1 before the new image is set, so the shrink to 0.9 at the
                // end always starts from full size, even when the view was already scaled down.
                cropView.setScaleX(1.0F);
                cropView.setScaleY(1.0F);
                cropView.setImageBitmap(bitmap);
                cropView.setCropPoints(cropPoints);
                ViewUtils.show(cropView);
                ActivityScanBinding snapshotBinding = activity.binding;
                if (snapshotBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ImageView snapshotView = snapshotBinding.scannerSnapshotView;
                ViewUtils.hide(snapshotView);
                activity.hideSpinner();
                ActivityScanBinding animateBinding = activity.binding;
                if (animateBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The crop view animates down to 90% of its size; the snapshot view was hidden and
                // the spinner dismissed before this starts.
                animateBinding.scannerLocateView.animate().scaleX(0.9F).scaleY(0.9F).start();
                return;
            }
            case 10: {
                WebFormActivity activity = (WebFormActivity) this.firstArg;
                SurveyWebClient client = (SurveyWebClient) this.secondArg;
                WebView webView = (WebView) this.thirdArg;
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WebView surveyWebformWebview = (WebView) binding.fourth;
                // Shows the reload panel in place of both the web view and the loading indicator.
                ViewUtils.hide(surveyWebformWebview);
                ActivityBinding loadingBinding = activity.binding;
                if (loadingBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout surveyWebformLoading = (LinearLayout) loadingBinding.first;
                ViewUtils.hide(surveyWebformLoading);
                ActivityBinding reloadBinding = activity.binding;
                if (reloadBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout surveyWebformReload = (LinearLayout) reloadBinding.second;
                ViewUtils.show(surveyWebformReload);
                ActivityBinding buttonBinding = activity.binding;
                if (buttonBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout surveyWebformReloadButton = (LinearLayout) buttonBinding.third;
                // Attaches the reload action to the reload button; the handler receives the web
                // client, the activity and the web view.
                ViewUtils.setOnClick(surveyWebformReloadButton, new LambdaTask(client, activity, webView, 5));
                return;
            }
            case 11: {
                Bitmap bitmap = (Bitmap) this.firstArg;
                File file = (File) this.secondArg;
                Function1 callback = (Function1) this.thirdArg;
                try {
                    // Works on an ARGB_8888 copy so the PDF is drawn from a known pixel format,
                    // whatever the input bitmap uses.
                    Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    // The page has the bitmap's pixel size, so the image is drawn at (0, 0)
                    // without scaling; a single page, numbered 1, is written.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(copy.getWidth(),
                            copy.getHeight(), 1).create();
                    PdfDocument document = new PdfDocument();
                    PdfDocument.Page page = document.startPage(pageInfo);
                    page.getCanvas().drawBitmap(copy, 0.0F, 0.0F, null);
                    document.finishPage(page);
                    // The stream is closed by try-with-resources before the finally block runs,
                    // and the document is closed even when writeTo throws.
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        document.writeTo(out);
                    } finally {
                        document.close();
                    }
                    copy.recycle();
                    // Success and failure post different callback codes to the main thread; on
                    // failure the copy is not recycled.
                    AppHolder.mainThread().post(new CallbackInvoker(3, callback));
                } catch (Exception exception) {
                    CrashlyticsWrapper.getInstance().recordException(exception);
                    AppHolder.mainThread().post(new CallbackInvoker(4, callback));
                }
                return;
            }
            case 12: {
                File file = (File) this.firstArg;
                Size maximal = (Size) this.secondArg;
                Function1 callback = (Function1) this.thirdArg;
                try {
                    // Only the three rotated EXIF orientations turn the image; any other value
                    // leaves rotation at 0.
                    int orientation = new ExifInterface(file.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotation = 180.0F;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotation = 90.0F;
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotation = 270.0F;
                    }
                    BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
                    // The first pass decodes only the bounds: it fills outWidth and outHeight and
                    // normally returns no bitmap, so the recycle below runs only if one comes
                    // back.
                    boundsOptions.inJustDecodeBounds = true;
                    Bitmap bounds;
                    try (FileInputStream in = new FileInputStream(file)) {
                        bounds = BitmapFactory.decodeStream(in, null, boundsOptions);
                    }
                    if (bounds != null) {
                        bounds.recycle();
                    }
                    Size size = new Size(boundsOptions.outWidth, boundsOptions.outHeight);
                    // For 90 and 270 degree turns, width and height are swapped so the size
                    // describes the image as it will be shown.
                    if (rotation == 90.0F || rotation == 270.0F) {
                        size = new Size(size.getHeight(), size.getWidth());
                    }
                    // scale down only when the image is larger than the maximal size
                    if (size.getWidth() <= maximal.getWidth() || size.getHeight() <= maximal.getHeight()) {
                        if (size.getWidth() >= maximal.getWidth() || size.getHeight() >= maximal.getHeight()) {
                            // When only one side is larger, the image shrinks only if its area
                            // exceeds the maximal area: 1200 x 700 (840000 > 750000) gives scale
                            // 1000 / 1200, about 0.83, while 1200 x 600 (720000) keeps scale 1.
                            if (size.getWidth() * size.getHeight() - maximal.getWidth() * maximal.getHeight() > 0) {
                                scale = (float) maximal.getWidth() / size.getWidth();
                            }
                        }
                    } else {
                        scale = (float) maximal.getWidth() / size.getWidth();
                    }
                    Matrix matrix = new Matrix();
                    // The scale is applied first and the rotation after it, both around the
                    // origin; createBitmap below sizes the result to the transformed bounds.
                    matrix.postScale(scale, scale);
                    matrix.postRotate(rotation);
                    double ratioDiff = BitmapUtils.getAspectRatio(maximal) / BitmapUtils.getAspectRatio(size);
                    // A ratio difference beyond 1% is only recorded as an exception; decoding and
                    // delivery go on regardless.
                    if (ratioDiff < 0.99 || ratioDiff > 1.01) {
                        IllegalStateException exception = new IllegalStateException("actual ratio diff from request");
                        CrashlyticsWrapper.getInstance().recordException(exception);
                    }
                    BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
                    // The full decode uses RGB_565, which takes two bytes per pixel instead of
                    // four and has no alpha channel.
                    decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap decoded;
                    try (FileInputStream in = new FileInputStream(file)) {
                        decoded = BitmapFactory.decodeStream(in, null, decodeOptions);
                    }
                    if (decoded != null) {
                        Bitmap transformed = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(),
                                decoded.getHeight(), matrix, true);
                        // Only a successful decode reaches this return; a null decode or any
                        // exception falls through to the failure callback below.
                        AppHolder.mainThread().post(new PreviewBitmapAction(callback, transformed, 1));
                        return;
                    }
                } catch (Exception exception) {
                    CrashlyticsWrapper.getInstance().recordException(exception);
                }
                AppHolder.mainThread().post(new CallbackInvoker(2, callback));
                return;
            }
            case 13: {
                Uri uri = (Uri) this.firstArg;
                DownloadController controller = (DownloadController) this.secondArg;
                DownloadFailureUi listener = (DownloadFailureUi) this.thirdArg;
                Context applicationContext = AppHolder.application().getApplicationContext();
                File directory = PdfFiles.pdfFolder();
                // The display name is cut down to its last path segment, and empty, "." or ".."
                // results are dropped, so the name cannot point outside the PDF folder or at the
                // folder itself.
                String displayName = FileUtils.getDisplayName(applicationContext, uri);
                if (displayName != null) {
                    displayName = new File(displayName).getName();
                    if (displayName.isEmpty() || ".".equals(displayName) || "..".equals(displayName)) {
                        displayName = null;
                    }
                }
                if (displayName == null) {
                    // With no usable name, the controller's download state is cleared and the
                    // listener is told on the main thread using code 0.
                    controller.downloadId = null;
                    controller.downloading = false;
                    AppHolder.mainThread().post(new ListenerNotifier(listener, 0));
                } else {
                    // The target file in the PDF folder goes through freeFile, and the download is
                    // written under that target's name.
                    File target = PdfFiles.freeFile(new File(directory, displayName));
                    try {
                        String url = uri.toString();
                        String dirPath = directory.getAbsolutePath();
                        String fileName = target.getName();
                        DownloadRequestBuilder builder = new DownloadRequestBuilder();
                        builder.priority = DownloadPriority.MEDIUM;
                        builder.url = url;
                        builder.dirPath = dirPath;
                        builder.fileName = fileName;
                        DownloadTask task = builder.build();
                        // Progress updates go to the failure UI listener and cancellation goes to
                        // the controller, each through its own CallbackAdapter.
                        task.progressListener = new CallbackAdapter(27, listener);
                        task.cancelListener = new CallbackAdapter(28, controller);
                        // downloadId holds whatever start returns; completion is handled by
                        // DownloadCompletion with the controller, listener and target file.
                        controller.downloadId = task.start(new DownloadCompletion(controller, listener, target));
                    } catch (Exception exception) {
                        // If building or starting the download throws, the controller is reset as
                        // in the no-name case, but the listener gets code 2 and the exception is
                        // recorded.
                        controller.downloadId = null;
                        controller.downloading = false;
                        AppHolder.mainThread().post(new ListenerNotifier(listener, 2));
                        CrashlyticsWrapper.getInstance().recordException(exception);
                    }
                }
                return;
            }
            default: {
                ImeDetectiveEditText editText = (ImeDetectiveEditText) this.firstArg;
                InputMethodManager imm = (InputMethodManager) this.secondArg;
                PdfFile pdf = (PdfFile) this.thirdArg;
                try {
                    // Focuses the field, asks for the soft keyboard and places the cursor after
                    // the file's name; any exception is ignored and leaves the field as it was.
                    editText.requestFocus();
                    imm.showSoftInput(editText, 0);
                    editText.setSelection(pdf.getName().length());
                } catch (Exception exception) {
                    // focusing the editor is best effort
                }
                return;
            }
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // After erasure the cast does nothing, so the original checked exception is thrown as it
        // is; the RuntimeException return type only lets callers write "throw sneakyThrow(e)" so
        // the compiler sees the branch end.
        throw (T) thrown;
    }
}
