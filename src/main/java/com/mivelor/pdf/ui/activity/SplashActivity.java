/*
 * Builds the splash views and download dialog from one inflated layout, records an app open, then
 * picks a start path from the launch intent. With no VIEW data, the permission request is marked
 * pending and an ad load starts. A web URL goes to startDownload, and any other URI is resolved on
 * a background thread. The logo animation always runs once the logo is laid out. Every path ends
 * in navigateToHome, which the finished flag lets run only once.
 */
package com.mivelor.pdf.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import app.activity.TransparentActivity;
import app.camera.DeferredTask;
import app.files.LaunchState;
import app.ui.ScreenUtils;
import app.ui.handlers.SplashActionRunnable;
import app.ui.handlers.SplashLogoAnimation;
import app.ui.handlers.SplashUriLoader;

import com.mivelor.pdf.R;

import download.DownloadDialogBinding;

import importer.DownloadController;

import java.util.concurrent.Executors;

import pdf.callback.ScanCallbacks;

import permission.PermissionRequester;

import splash.SplashBinding;

import tracking.AppOpenTracker;

import views.ViewUtils;

/**
 * The launcher: the logo rises, the app name fades in, then Home opens (after the interstitial
 * had its chance to load). A VIEW intent's file or content is taken in first, and a URL is
 * downloaded, and Home then opens it.
 */
public final class SplashActivity extends TransparentActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Holds the splash logo, app name and spinner views that onCreate finds by id.
     */
    public SplashBinding binding;
    public DownloadDialogBinding downloadDialog;
    /**
     * Set to true by startDownload before the dialog appears; nothing in this class resets it.
     */
    public boolean downloading;
    public boolean initialized;
    public final DownloadController downloadController = new DownloadController();
    /**
     * Its finished flag is what makes navigateToHome run once; pending is set only when the launch
     * carries no URI.
     */
    public final PermissionRequester permissionRequester = new PermissionRequester();
    /**
     * Read by navigateToHome and passed to Home only when non-null, so a plain launch opens Home
     * with no file.
     */
    public String pdfPath;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attachToRoot false, then set as the content view, so the ids
        // below are looked up in this tree.
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        binding = new SplashBinding(root, root.findViewById(R.id.splash_logo), root.findViewById(R.id.splash_app_name),
                root.findViewById(R.id.splash_spin_icon), root.findViewById(R.id.splash_spin_text));
        downloadDialog = new DownloadDialogBinding(root.findViewById(R.id.download_dialog),
                root.findViewById(R.id.download_dialog_failure_layout), root.findViewById(R.id.download_dialog_ongoing_layout),
                root.findViewById(R.id.download_dialog_cancel_error), root.findViewById(R.id.download_dialog_retry));
        setContentView(root);
        AppOpenTracker.recordOpen();

        Intent intent = getIntent();
        // Data counts only for a VIEW action, so any other action goes to the plain-launch branch
        // even if it carries data.
        Uri uri = Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : null;
        if (uri == null) {
            permissionRequester.pending = true;
            adManager.adLoader.load(this, null);
        } else if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            startDownload(uri);
        } else {
            // The local path is looked up off the main thread (the sending app's folder too); kind 7
            // then takes the file in.
            LaunchState launchState = new LaunchState();
            // Keeps only the host of the referrer, and null when the activity has no referrer.
            launchState.sourcePackage = getReferrer() == null ? null : getReferrer().getHost();
            // A new cached pool is made on every such launch; the task gets the elapsed-realtime
            // clock at the moment it is queued.
            Executors.newCachedThreadPool().execute(new DeferredTask(launchState, this, uri, SystemClock.elapsedRealtime(), new ScanCallbacks(this, 7, uri)));
        }
        // The animation waits for layout so the logo has its measured size; 48dp is converted to
        // pixels for this screen.
        ViewUtils.afterLayout(binding.logo, new SplashLogoAnimation(this, ScreenUtils.dpToPx(this, 48f), new SplashActionRunnable(this, 6)));
    }

    public final boolean isClosing() {
        return isDestroyedOrFinishing();
    }

    /** Shows the download dialog and downloads the URL; the file opens in Home when it is done. */
    public final void startDownload(Uri uri) {
        downloading = true;
        ViewUtils.show(downloadDialog.root);
        ViewUtils.show(downloadDialog.ongoingLayout);
        ViewUtils.hide(downloadDialog.failureLayout);
        // The failure layout was hidden first, so the dialog always starts in the ongoing state,
        // also when it was shown before.
        new SplashUriLoader(this, uri, 1).invoke();
    }

    /** Opens Home once, with the file to open (pdfPath) and whether a push opened the app. */
    public final void navigateToHome() {
        // The finished flag is checked before being set, so a second call returns; it also skips
        // launching while the activity is closing or destroyed.
        if (permissionRequester.finished || isClosing()) {
            return;
        }
        permissionRequester.finished = true;
        Intent home = new Intent(this, HomeActivity.class);
        if (pdfPath != null) {
            home.putExtra("extra_arg_pdf_path", pdfPath);
        }
        // Copied from the launch intent, and false when the extra is absent.
        home.putExtra("extra_arg_from_push", getIntent().getBooleanExtra("extra_arg_from_push", false));
        startActivitySafely(home, true, null);
        // Finishing right after the start takes the splash off the back stack, so Back from Home
        // does not return here.
        finish();
    }
}
