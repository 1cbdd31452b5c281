/*
 * Runs one of three deferred jobs chosen by the opcode its constructor fixes: a CameraX
 * initialization attempt (0), a hop that hands that attempt back to its executor (1), and the
 * resolution of a shared file URI into a local path (2). Jobs 0 and 1 form a retry loop. A failed
 * attempt posts an opcode-1 task on the initializer's scheduler handler, which then queues a fresh
 * opcode-0 task on the camera executor. Both carry the first attempt's start time, so the retry
 * window is measured from the very first try. The URI job writes what it finds into the
 * LaunchState, and each normal path through it ends in one deliver call tagged with the strategy
 * that succeeded.
 */
package app.camera;

import kotlin.collections.ArraysKt;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.camera.core.CameraUnavailableException;
import androidx.camera.core.InitializationException;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Executor;

import analytics.Analytics;
import app.crash.CrashlyticsWrapper;
import app.files.FileUtils;
import app.files.LaunchState;
import app.files.LoadState;
import camera2.Camera2CameraFactory;
import camera2.Camera2DeviceSurfaceManager;
import kotlin.jvm.internal.Intrinsics;
import pdf.callback.ScanCallbacks;
import provider.UseCaseConfigFactoryProvider;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * The fields are untyped so all three jobs can share them, and run casts them back according to
 * opcode. A task therefore only works when it is built through the constructor that matches its
 * opcode.
 */
public final class DeferredTask implements Runnable {

    /**
     * Set to 0, 1 or 2 and only by the constructors, so the default branch of run is reached only
     * for 2.
     */
    public final int opcode;
    /**
     * The executor for opcodes 0 and 1, and the URI to resolve for opcode 2.
     */
    public final Object argument;
    /**
     * Any context for the camera jobs; it must be an Activity for opcode 2, because run casts it
     * to one.
     */
    public final Context context;
    /**
     * The CameraXInitializer for opcodes 0 and 1, and the LaunchState for opcode 2.
     */
    public final Object owner;
    /**
     * For the camera jobs it is compared against SystemClock.elapsedRealtime(), so it must be
     * taken from that clock. The URI job passes it unchanged to deliver.
     */
    public final long startTime;
    /**
     * A Completer for the camera jobs. For opcode 2, run casts the stored ScanCallbacks to
     * Function1, so it must also implement that interface.
     */
    public final Object callback;

    /**
     * Opcode 0 is one initialization attempt. It differs from the opcode-1 constructor only in
     * parameter order, and that order is what selects the job.
     */
    public DeferredTask(CameraXInitializer cameraXInitializer, Context context, Executor executor, Completer completer, long startTime) {
        this.opcode = 0;
        this.owner = cameraXInitializer;
        this.context = context;
        this.argument = executor;
        this.callback = completer;
        this.startTime = startTime;
    }

    /**
     * Opcode 1 does no initialization itself; when run, it only schedules an opcode-0 attempt on
     * the stored executor.
     */
    public DeferredTask(CameraXInitializer cameraXInitializer, Executor executor, long startTime, Context context, Completer completer) {
        this.opcode = 1;
        this.owner = cameraXInitializer;
        this.argument = executor;
        this.startTime = startTime;
        this.context = context;
        this.callback = completer;
    }

    /**
     * Opcode 2 runs content-provider queries and directory searches on whatever thread runs the
     * task, and reports through the LaunchState.
     */
    public DeferredTask(LaunchState launchState, Activity activity, Uri uri, long startTime, ScanCallbacks scanCallbacks) {
        this.opcode = 2;
        this.owner = launchState;
        this.context = activity;
        this.argument = uri;
        this.startTime = startTime;
        this.callback = scanCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (opcode) {
            case 0: {
                CameraXInitializer initializer = (CameraXInitializer) owner;
                Context context = this.context;
                Executor executor = (Executor) argument;
                Completer completer = (Completer) callback;
                long startTime = this.startTime;
                // The scheduler handler is used twice: it feeds the camera thread config and it
                // receives delayed retries.
                Handler handler = initializer.schedulerHandler;
                CameraXConfig config = initializer.config;
                Exception failure;
                try {
                    Context applicationContext = context.getApplicationContext();
                    Application application;
                    // Unwraps ContextWrapper layers through getBaseContext until an Application is
                    // found. A context that is not a wrapper ends the loop with null.
                    while (true) {
                        if (!(applicationContext instanceof ContextWrapper)) {
                            application = null;
                            break;
                        }
                        if (applicationContext instanceof Application) {
                            application = (Application) applicationContext;
                            break;
                        }
                        applicationContext = ((ContextWrapper) applicationContext).getBaseContext();
                    }
                    if (application == null) {
                        context.getApplicationContext();
                    }
                    androidx.camera.core.impl.ConfigOption factoryOption = CameraXConfig.OPTION_CAMERA_FACTORY;
                    androidx.camera.core.impl.OptionValues options = config.options;
                    // A missing option is reported with IllegalArgumentException and treated as absent.
                    Object factoryProvider = null;
                    try {
                        factoryProvider = options.retrieveOption(factoryOption);
                    } catch (IllegalArgumentException ignored) {
                    }
                    // The three required options are checked in turn. The first missing one aborts
                    // the attempt with an InitializationException, which the catch below turns
                    // into a retry or a failure.
                    if (factoryProvider == null) {
                        IllegalArgumentException cause = new IllegalArgumentException("Invalid app configuration provided. Missing CameraFactory.");
                        throw new InitializationException(cause);
                    }
                    Executor cameraExecutor = initializer.cameraExecutor;
                    // The camera factory does its work on the initializer's camera executor and
                    // the scheduler handler.
                    androidx.camera.core.impl.ThreadConfig threadConfig = new androidx.camera.core.impl.ThreadConfig(cameraExecutor, handler);
                    initializer.cameraFactory = new Camera2CameraFactory(context, threadConfig);
                    androidx.camera.core.impl.ConfigOption surfaceManagerOption = CameraXConfig.OPTION_DEVICE_SURFACE_MANAGER;
                    Object surfaceManagerProvider = null;
                    try {
                        surfaceManagerProvider = options.retrieveOption(surfaceManagerOption);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (surfaceManagerProvider == null) {
                        IllegalArgumentException cause = new IllegalArgumentException("Invalid app configuration provided. Missing CameraDeviceSurfaceManager.");
                        throw new InitializationException(cause);
                    }
                    Camera2DeviceSurfaceManager surfaceManager;
                    try {
                        // A CameraUnavailableException is wrapped so it follows the same retry
                        // path as a missing option.
                        surfaceManager = new Camera2DeviceSurfaceManager(context);
                    } catch (CameraUnavailableException unavailable) {
                        throw new InitializationException(unavailable);
                    }
                    initializer.surfaceManager = surfaceManager;
                    androidx.camera.core.impl.ConfigOption useCaseOption = CameraXConfig.OPTION_USE_CASE_CONFIG_FACTORY;
                    Object useCaseProvider = null;
                    try {
                        useCaseProvider = options.retrieveOption(useCaseOption);
                    } catch (IllegalArgumentException ignored) {
                    }
                    if (useCaseProvider == null) {
                        IllegalArgumentException cause = new IllegalArgumentException("Invalid app configuration provided. Missing UseCaseConfigFactory.");
                        throw new InitializationException(cause);
                    }
                    initializer.useCaseConfigFactory = UseCaseConfigFactoryProvider.create(context);
                    // A configurable executor receives the newly built factory before the camera
                    // repository is initialized from it.
                    if (executor instanceof ConfigurableExecutor) {
                        ((ConfigurableExecutor) executor).configure(initializer.cameraFactory);
                    }
                    // This needs cameraFactory to be set above; if it runs earlier, the repository
                    // would be initialized from a stale or null factory.
                    initializer.cameraRepository.init(initializer.cameraFactory);
                    // The state changes under initLock before the future completes, so code woken
                    // by the future sees the initialized state.
                    synchronized (initializer.initLock) {
                        initializer.initState = InitState.INITIALIZED;
                    }
                    completer.set(null);
                    return;
                } catch (InitializationException e) {
                    failure = e;
                } catch (RuntimeException e) {
                    failure = e;
                }
                // Retries while less than 2500 ms have passed since the first attempt. For
                // example, if the first attempt starts at 10000 ms and fails at 10300, 300 ms have
                // passed, so a retry is posted 500 ms later. If a later attempt fails at 12600,
                // 2600 ms have passed and the future fails instead.
                if (SystemClock.elapsedRealtime() - startTime < 2500L) {
                    Log.w("CameraX",
                            "Retry init. Start time " + startTime + " current time " + SystemClock.elapsedRealtime(), failure);
                    // The retry is posted with a token so pending retries can be found on the
                    // handler by that token. Keeping startTime unchanged anchors the window to the
                    // first attempt.
                    handler.postDelayed(new DeferredTask(initializer, executor, startTime, context, completer), "retry_token", 500L);
                } else {
                    synchronized (initializer.initLock) {
                        initializer.initState = InitState.INITIALIZED;
                    }
                    // An InitializationException is passed on as it is, and any other runtime
                    // failure is wrapped, so in this branch the future fails only with an
                    // InitializationException.
                    if (failure instanceof InitializationException) {
                        completer.setException(failure);
                    } else {
                        completer.setException(new InitializationException(failure));
                    }
                }
                return;
            }
            case 1: {
                CameraXInitializer initializer = (CameraXInitializer) owner;
                Executor executor = (Executor) argument;
                long startTime = this.startTime;
                Context context = this.context;
                Completer completer = (Completer) callback;
                // Moves the next attempt from the handler thread back onto the camera executor.
                // The opcode-0 constructor is picked by parameter order.
                executor.execute(new DeferredTask(initializer, context, executor, completer, startTime));
                return;
            }
            default: {
                LaunchState launchState = (LaunchState) owner;
                Activity activity = (Activity) this.context;
                Uri uri = (Uri) argument;
                long startTime = this.startTime;
                // This same callback is handed to every deliver call in this branch.
                Function1 picker = (Function1) callback;
                File ignoredDir = FileUtils.appDataDir;
                String path;
                try {
                    // First strategy: query the URI itself with no projection, read the _data
                    // column, then fall back to a path column; the first non-null value wins.
                    Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
                    path = null;
                    if (cursor != null) {
                        Throwable readFailure = null;
                        try {
                            // Only the first row is read, and an empty cursor leaves path null.
                            if (cursor.moveToFirst()) {
                                int dataIndex = cursor.getColumnIndex("_data");
                                if (dataIndex > -1) {
                                    path = cursor.getString(dataIndex);
                                }
                                if (path == null) {
                                    int pathIndex = cursor.getColumnIndex("path");
                                    if (pathIndex > -1) {
                                        path = cursor.getString(pathIndex);
                                    }
                                }
                            }
                        } catch (Throwable t) {
                            readFailure = t;
                            throw t;
                        } finally {
                            // closeFinally closes the cursor and, if reading failed, keeps that
                            // failure as the primary exception that is rethrown.
                            CloseableKt.closeFinally(cursor, readFailure);
                        }
                    }
                } catch (Exception e) {
                    FirebaseAnalytics ignoredAnalytics = Analytics.firebaseAnalytics;
                    CrashlyticsWrapper.getInstance().recordException(e);
                    path = null;
                }
                // filePath is overwritten at each stage, so when deliver runs it holds the result
                // of the last strategy tried, possibly null.
                launchState.filePath = path;
                // A usable path from the direct query is delivered as LoadState.MS.
                if (LaunchState.isValidPath(path)) {
                    launchState.deliver(uri, LoadState.MS, startTime, picker);
                } else {
                    File ignoredBaseDir = FileUtils.appDataDir;
                    String resolvedPath;
                    // Second strategy: document URIs are mapped by their authority, then plain
                    // content and file URIs are handled.
                    if (DocumentsContract.isDocumentUri(activity, uri)) {
                        if (Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority())) {
                            // External storage ids have the form volume:relative path. For
                            // example, primary:Docs/a.pdf becomes the external storage directory
                            // plus /Docs/a.pdf; any non-primary volume gives no path.
                            String documentId = DocumentsContract.getDocumentId(uri);
                            Intrinsics.checkNotNull(documentId);
                            String[] parts = (String[]) ((Collection) StringsKt.split(documentId, new String[]{":"}, false, 0))
                                    .toArray(new String[0]);
                            if (StringsKt.equals("primary", parts[0], true)) {
                                resolvedPath = Environment.getExternalStorageDirectory().toString() + "/" + parts[1];
                            } else {
                                resolvedPath = null;
                            }
                        } else if (Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority())) {
                            try {
                                // A downloads id is parsed as a number and appended to the public
                                // downloads content URI. A non-numeric id throws
                                // NumberFormatException, which the catch records and turns into no
                                // path.
                                String documentId = DocumentsContract.getDocumentId(uri);
                                Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                                Number id = Long.valueOf(documentId);
                                Uri contentUri = ContentUris.withAppendedId(downloadsUri, id.longValue());
                                resolvedPath = FileUtils.queryDataColumn(activity, contentUri, null, null);
                            } catch (Exception e) {
                                FirebaseAnalytics ignoredAnalytics = Analytics.firebaseAnalytics;
                                CrashlyticsWrapper.getInstance().recordException(e);
                                resolvedPath = null;
                            }
                        } else if (Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority())) {
                            String documentId = DocumentsContract.getDocumentId(uri);
                            Intrinsics.checkNotNull(documentId);
                            String[] parts = (String[]) ((Collection) StringsKt.split(documentId, new String[]{":"}, false, 0))
                                    .toArray(new String[0]);
                            // Media ids have the form type:row id. For example, image:42 queries
                            // the images table with _id=? bound to 42. A type other than video,
                            // image or audio leaves the content URI null.
                            String type = parts[0];
                            Uri contentUri;
                            if (type.equals("video")) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                            } else if (type.equals("image")) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            } else if (type.equals("audio")) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            } else {
                                contentUri = null;
                            }
                            resolvedPath = FileUtils.queryDataColumn(activity, contentUri, "_id=?", new String[]{parts[1]});
                        } else {
                            resolvedPath = null;
                        }
                    } else if (StringsKt.equals("content", uri.getScheme(), true)) {
                        if (Intrinsics.areEqual("com.google.android.apps.photos.content", uri.getAuthority())) {
                            // For this photos authority the last path segment is taken as the
                            // path, with no query.
                            resolvedPath = uri.getLastPathSegment();
                        } else {
                            // Any other content URI is resolved by querying its data column.
                            resolvedPath = FileUtils.queryDataColumn(activity, uri, null, null);
                        }
                    } else if (StringsKt.equals("file", uri.getScheme(), true)) {
                        // A file URI's own path is used; any other scheme gives no path.
                        resolvedPath = uri.getPath();
                    } else {
                        resolvedPath = null;
                    }
                    launchState.filePath = resolvedPath;
                    if (LaunchState.isValidPath(resolvedPath)) {
                        // A path found this way is delivered as LoadState.SAF.
                        launchState.deliver(uri, LoadState.SAF, startTime, picker);
                    } else if ((launchState.fileName = FileUtils.getDisplayName(activity, uri)) == null) {
                        launchState.deliver(uri, LoadState.NONE, startTime, picker);
                    } else {
                        // The search by name runs only while external storage is mounted;
                        // otherwise control falls through to NONE below.
                        if (Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
                            String fileName = launchState.fileName;
                            String sourcePackage = launchState.sourcePackage;
                            String foundPath = null;
                            if (fileName != null) {
                                // Look in the source app's external files folder first, then in common public folders.
                                File packageDir = null;
                                // The source app's folder is built from this app's external files
                                // path by replacing every occurrence of this app's package name
                                // with the source package. For example, .../Android/data/<own
                                // package>/files becomes .../Android/data/<source package>/files.
                                // The replacement is case-sensitive, and if the path lacks the
                                // package name, this folder is skipped.
                                if (sourcePackage != null) {
                                    File externalFilesDir = activity.getExternalFilesDir(null);
                                    String absolutePath;
                                    if (externalFilesDir != null) {
                                        absolutePath = externalFilesDir.getAbsolutePath();
                                    } else {
                                        absolutePath = null;
                                    }
                                    if (absolutePath != null) {
                                        String packageName = activity.getPackageName();
                                        if (StringsKt.contains(absolutePath, packageName, false)) {
                                            String ownPackageName = activity.getPackageName();
                                            packageDir = new File(StringsKt.replace(absolutePath, ownPackageName, sourcePackage, false));
                                        }
                                    }
                                }
                                File match;
                                // The search stops at the first match, in this order: the source
                                // app's folder, public Downloads, public Documents, then two fixed
                                // app folders under the storage root.
                                if (packageDir != null && (match = FileUtils.findFileByName(packageDir, fileName)) != null) {
                                    foundPath = match.getAbsolutePath();
                                } else {
                                    File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                                    File downloadsMatch;
                                    if (downloadsDir != null
                                            && (downloadsMatch = FileUtils.findFileByName(downloadsDir, fileName)) != null) {
                                        foundPath = downloadsMatch.getAbsolutePath();
                                    } else {
                                        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                                        File documentsMatch;
                                        if (documentsDir != null
                                                && (documentsMatch = FileUtils.findFileByName(documentsDir, fileName)) != null) {
                                            foundPath = documentsMatch.getAbsolutePath();
                                        } else {
                                            File[] folders = new File[2];
                                            File storageRoot = FileUtils.externalStorageRoot;
                                            folders[0] = new File(storageRoot, "/WhatsApp/");
                                            folders[1] = new File(storageRoot, "/Telegram/");
                                            // The two fixed folders are tried in array order.
                                            Iterator iterator = ((Iterable) ArraysKt.asList(folders)).iterator();
                                            while (iterator.hasNext()) {
                                                File candidate = FileUtils.findFileByName((File) iterator.next(), fileName);
                                                if (candidate != null) {
                                                    foundPath = candidate.getAbsolutePath();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            launchState.filePath = foundPath;
                            // A match is delivered as LoadState.HOT and returns early; with no
                            // match, the call below delivers NONE.
                            if (LaunchState.isValidPath(foundPath)) {
                                launchState.deliver(uri, LoadState.HOT, startTime, picker);
                                return;
                            }
                        }
                        launchState.deliver(uri, LoadState.NONE, startTime, picker);
                    }
                }
                return;
            }
        }
    }
}
