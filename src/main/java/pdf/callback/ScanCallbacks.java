/*
 * Packs many unrelated one-argument callbacks into one Kotlin Function1: kind chooses the
 * behaviour, and target and extra hold the objects it acts on, fixed at construction. invoke
 * dispatches on kind, sending completion results to onCompleted, strings to onPathReceived and
 * bitmaps to onBitmapLoaded, and handling feedback seeding, scan saving and rating status itself;
 * the helpers switch on kind again. Each kind casts target, extra and the argument to its own
 * types, so a creator must pair the kind with matching objects or a ClassCastException follows.
 * invoke returns Unit for every kind.
 */
package pdf.callback;

import app.files.PdfFiles;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Size;
import android.widget.ImageView;
import android.widget.Toast;

import analytics.Analytics;

import app.camera.Logger;
import app.crash.CrashlyticsWrapper;
import app.feedback.sync.FeedbackDefaults;
import app.feedback.sync.FeedbackRepository;
import app.files.FileUtils;
import app.pdf.worker.TaskRunnable;
import app.ui.ScreenUtils;
import app.rating.RatingCondition;
import app.rating.RatingSettings;
import app.task.ActionTask;
import app.tasks.MultiTaskLambda;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.gson.Gson;

import core.AppHolder;

import data.DatabaseManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.lib.feedback.data.Feedback;
import com.mivelor.lib.feedback.data.Source;
import com.mivelor.pdf.R;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.data.model.PdfFileDao;
import com.mivelor.pdf.scanner.ScanActivity;
import com.mivelor.pdf.ui.activity.HomeActivity;
import com.mivelor.pdf.ui.activity.SplashActivity;

import events.FileAddedEvent;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.sync.Mutex;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

import listener.RatingListener;
import app.ui.handlers.HomeActionHandler;

import util.AppUtils;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import scanner.ui.FilterViewHolder;
import scanner.ui.ImageFilter;
import scanner.ShareAction;

import tracking.AppOpenTracker;

import stats.AnalyticsParams;


public final class ScanCallbacks extends Lambda implements Function1 {
    /**
     * Kind values: 0 completes a CallbackToFutureAdapter future, 1 seeds default feedback, 2
     * parses a feedback JSON line, 3 sets a filter thumbnail, 4 processes a loaded scan bitmap, 5
     * handles a scan save result, 6 reacts to a rating status, 7 resolves a file handed to
     * SplashActivity; any other value unlocks a Mutex.
     */
    public final int kind;
    public final Object target;
    public final Object extra;

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                onCompleted((Throwable) obj);
                break;
            case 1:
                Feedback[] feedbackArr = (Feedback[]) obj;
                Intrinsics.checkNotNullParameter(feedbackArr, "data");
                // Seeding happens only when the received array is empty. The two system entries
                // take the defaults' title and message, dated 0 and 1 ms after the epoch; the
                // first is submitted here and the second goes to the repository inside an
                // ActionTask.
                if (feedbackArr.length == 0) {
                    FeedbackDefaults feedbackDefaults = (FeedbackDefaults) this.target;
                    Feedback feedback = new Feedback(0, null, Source.SYSTEM, feedbackDefaults.defaultTitle, "", new Date(0), 0, true, true);
                    Feedback feedback2 = new Feedback(0, null, Source.SYSTEM, feedbackDefaults.defaultMessage, "", new Date(1), 1L, true, true);
                    FeedbackRepository feedbackRepository = (FeedbackRepository) this.extra;
                    feedbackRepository.submit(feedback, new ActionTask(feedbackRepository, 7, feedback2));
                    break;
                }
                break;
            case 2:
                onPathReceived((String) obj);
                break;
            case 3:
                onBitmapLoaded((Bitmap) obj);
                break;
            case 4:
                onBitmapLoaded((Bitmap) obj);
                break;
            case 5:
                // obj is the save outcome: false ends the case with a storage-failure toast and a
                // scanner_save_failure event, and the file in extra is used only on true.
                if (!((Boolean) obj).booleanValue()) {
                    ScanActivity scanActivity = (ScanActivity) this.target;
                    scanActivity.hideSpinner();
                    scanActivity.showToast(R.string.toast_storage_failure, false);
                    Analytics.logEvent("scanner_save_failure");
                    break;
                }
                ScanActivity scanActivity = (ScanActivity) this.target;
                File file = (File) this.extra;
                DatabaseManager databaseManager = scanActivity.databaseManager;
                databaseManager.getClass();
                // The file is registered without a Uri and then read back by absolute path; if
                // findByPath returns null the case ends with no toast or navigation.
                DatabaseManager.registerFile(file, null);
                String absolutePath = ((File) this.extra).getAbsolutePath();
                PdfFile pdfFile = DatabaseManager.findByPath(absolutePath);
                if (pdfFile != null) {
                    Intent openIntent = PdfFiles.readerIntent(pdfFile);
                    // A record with no reader intent counts as a user issue: besides the toast it
                    // sets user_encounter_issue, calls AppHolder.onUserIssue and disables the
                    // rating prompt.
                    if (openIntent == null) {
                        scanActivity.showToast(R.string.toast_fail_open_pdf, false);
                        AppUtils.putBoolean("user_encounter_issue", true);
                        AppHolder appHolder = ReaderApp.appConfig;
                        AppHolder.onUserIssue();
                        RatingSettings.disableRatingPrompt();
                        break;
                    } else {
                        // On success a FileAddedEvent goes to the default EventBus, a long toast
                        // names the file, the static AnalyticsParams record source scan at
                        // position 0 with the path and name length, the reader starts, and a
                        // ShareAction with code 4 runs 300 ms later.
                        EventBus.getDefault().post(new FileAddedEvent(pdfFile));
                        Toast.makeText(scanActivity, scanActivity.getString(R.string.scanner_toast_file_saved, new File(pdfFile.getPath()).getName()), Toast.LENGTH_LONG).show();
                        AnalyticsParams.source = "scan";
                        AnalyticsParams.filePath = pdfFile.getPath();
                        AnalyticsParams.nameLength = pdfFile.getName().length();
                        AnalyticsParams.position = 0;
                        scanActivity.startActivitySafely(openIntent, false, null);
                        AppUtils.runDelayed(300L, new ShareAction(scanActivity, 4));
                        break;
                    }
                }
                break;
            case 6:
                RatingCondition ratingCondition = (RatingCondition) obj;
                Intrinsics.checkNotNullParameter(ratingCondition, "status");
                // READY_FOR_DIALOG schedules an ActionTask with code 19 for the listener after 320
                // ms, READY_FOR_IAR goes through the gate below, and any other status does
                // nothing.
                switch (ratingCondition) {
                    case READY_FOR_DIALOG:
                        AppUtils.runDelayed(320L, new ActionTask((HomeActivity) this.target, 19, (RatingListener) this.extra));
                        break;
                    case READY_FOR_IAR:
                        HomeActivity homeActivity = (HomeActivity) this.target;
                        RatingSettings ratingSettings = homeActivity.ratingManager;
                        RatingListener ratingListener = (RatingListener) this.extra;
                        ratingSettings.getClass();
                        Intrinsics.checkNotNullParameter(ratingListener, "listener");
                        // Proceeds only when AppUtils.getBoolean is false for both lib_rating_completed and
                        // lib_rating_never_ask. The listener goes into a static field and stays
                        // there until replaced.
                        if (!AppUtils.getBoolean("lib_rating_completed") && !AppUtils.getBoolean("lib_rating_never_ask")) {
                            // This cast needs the listener to be a HomeActionHandler; any other
                            // RatingListener throws ClassCastException once the gate passes.
                            RatingSettings.resultListener = (HomeActionHandler) ratingListener;
                            ScreenUtils.runDelayed(320L, new MultiTaskLambda(4, homeActivity));
                        }
                        AppHolder holder = ReaderApp.appConfig;
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                // Kinds 2 and 7 both enter onPathReceived, which tells them apart by kind again.
                onPathReceived((String) obj);
                break;
            default:
                onCompleted((Throwable) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    public final void onPathReceived(String str) {
        switch (kind) {
            case 2:
                // kind 2: the line is parsed as one Feedback JSON object and appended to the List
                // in extra. A null parse result is skipped, and any Throwable from parsing or
                // adding goes to Logger.failure instead of propagating.
                Intrinsics.checkNotNullParameter(str, "line");
                Gson parser = (Gson) this.target;
                List list = (List) this.extra;
                try {
                    Feedback feedback = parser.fromJson(str, Feedback.class);
                    if (feedback == null) {
                        return;
                    }
                    list.add(feedback);
                    return;
                } catch (Throwable th) {
                    Logger.failure(th);
                    return;
                }
            default:
                PdfFile pdfFile;
                // For kind 7, a non-null str is a local path to the received file. A null str
                // means only the Uri in extra is known, so pdfPath comes from an existing record
                // with that Uri, else from a copy of its content in the PDF folder, else from the
                // Uri string itself.
                if (str == null) {
                    SplashActivity splashActivity = (SplashActivity) this.target;
                    Uri uri = (Uri) this.extra;
                    int i = SplashActivity.DEFAULT_INT;
                    DatabaseManager databaseManager = splashActivity.databaseManager;
                    databaseManager.getClass();
                    try {
                        QueryBuilder queryBuilder = DatabaseManager.queryBuilder();
                        Property uriProperty = PdfFileDao.Properties.Uri;
                        uriProperty.getClass();
                        // Looks up PdfFile rows whose Uri column equals uri.toString() and keeps
                        // the first, if any; a failing query is recorded in Crashlytics and
                        // treated as no match.
                        WhereCondition.PropertyCondition condition = new WhereCondition.PropertyCondition(uriProperty, "=?", uri.toString());
                        queryBuilder.where(condition, new WhereCondition[0]);
                        List results = queryBuilder.list();
                        Intrinsics.checkNotNullExpressionValue(results, "list(...)");
                        pdfFile = (PdfFile) CollectionsKt.getOrNull(results, 0);
                    } catch (Exception e2) {
                        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
                        CrashlyticsWrapper.getInstance().recordException(e2);
                        pdfFile = null;
                    }
                    if (pdfFile == null) {
                        File file = null;
                        try {
                            String displayName = FileUtils.getDisplayName(splashActivity, uri);
                            if (displayName != null) {
                                displayName = new File(displayName).getName();
                            }
                            // getName() strips directory parts from the display name, and empty,
                            // "." and ".." names are rejected, so the name joined to pdfFolder()
                            // has no path segments. A rejected or null name leaves file null.
                            if (displayName != null && !displayName.isEmpty() && !displayName.equals(".") && !displayName.equals("..")) {
                                File target = PdfFiles.freeFile(new File(PdfFiles.pdfFolder(), displayName));
                                FileOutputStream outputStream = new FileOutputStream(target);
                                Throwable outputError = null;
                                try {
                                    InputStream inputStream = splashActivity.getContentResolver().openInputStream(uri);
                                    // A null input stream skips the copy, but the output stream
                                    // has already created target, which is still used, empty, as
                                    // the result.
                                    if (inputStream != null) {
                                        Throwable inputError = null;
                                        try {
                                            ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                                        } catch (Throwable th) {
                                            inputError = th;
                                            throw th;
                                        } finally {
                                            CloseableKt.closeFinally(inputStream, inputError);
                                        }
                                    }
                                } catch (Throwable th2) {
                                    outputError = th2;
                                    throw th2;
                                } finally {
                                    // closeFinally closes each stream even when copying throws,
                                    // adding a close failure as suppressed to the copy error
                                    // rather than replacing it.
                                    CloseableKt.closeFinally(outputStream, outputError);
                                }
                                file = target;
                            }
                        } catch (Exception e3) {
                            // Any failure in naming, copying or closing leaves file null, so
                            // pdfPath falls back to the Uri string and a partly written copy is
                            // not registered.
                            FirebaseAnalytics firebaseAnalytics2 = Analytics.firebaseAnalytics;
                            CrashlyticsWrapper.getInstance().recordException(e3);
                        }
                        if (file == null) {
                            splashActivity.pdfPath = uri.toString();
                        } else {
                            // Files under 10 bytes are only logged as create_zero_file and still
                            // used. A record with the Uri is added only when findByPath has none
                            // for the copied path, so that path never gets a second record here.
                            if (FileUtils.getFileLengthSafe(file) < 10) {
                                Analytics.logEvent("create_zero_file");
                            }
                            DatabaseManager databaseManager2 = splashActivity.databaseManager;
                            databaseManager2.getClass();
                            String absolutePath = file.getAbsolutePath();
                            if (DatabaseManager.findByPath(absolutePath) == null) {
                                DatabaseManager.addFile(file, uri, true);
                            }
                            splashActivity.pdfPath = file.getAbsolutePath();
                        }
                    } else {
                        splashActivity.pdfPath = pdfFile.getPath();
                    }
                } else {
                    // With a path from the caller, a file under 10 bytes is logged as
                    // receive_zero_file, then the path is registered with the source Uri and used
                    // directly as pdfPath.
                    if (FileUtils.getFileLengthSafe(new File(str)) < 10) {
                        Analytics.logEvent("receive_zero_file");
                    }
                    SplashActivity splashActivity = (SplashActivity) this.target;
                    int i = SplashActivity.DEFAULT_INT;
                    DatabaseManager databaseManager = splashActivity.databaseManager;
                    File file = new File(str);
                    Uri uri = (Uri) this.extra;
                    databaseManager.getClass();
                    DatabaseManager.registerFile(file, uri);
                    splashActivity.pdfPath = str;
                }
                // Every branch sets pdfPath, as a path or a Uri string, before reaching here. The
                // scan helper starts only when AppUtils.getBoolean("app_init_scan_completed") is true.
                SplashActivity splashActivity = (SplashActivity) this.target;
                int initState = AppOpenTracker.openCount;
                if (AppUtils.getBoolean("app_init_scan_completed")) {
                    splashActivity.pdfScanner.startScan();
                }
                splashActivity.navigateToHome();
                return;
        }
    }

    public final void onBitmapLoaded(Bitmap bitmap) {
        switch (kind) {
            case 3:
                // kind 3: thumbnail and filter are stored on the holder even for a null bitmap,
                // but only a non-null bitmap is shown in the scanner_filter_image view, so a null
                // leaves the previous image displayed.
                FilterViewHolder filterViewHolder = (FilterViewHolder) this.target;
                filterViewHolder.thumbnail = bitmap;
                filterViewHolder.filter = (ImageFilter) this.extra;
                if (bitmap != null) {
                    ((ImageView) filterViewHolder.findView(R.id.scanner_filter_image)).setImageBitmap(bitmap);
                    return;
                }
                return;
            default:
                // kind 4: a null bitmap is a load failure, so the spinner is hidden, a
                // storage-failure toast is shown, retake() is called and scanner_load_failure is
                // logged.
                if (bitmap == null) {
                    ((ScanActivity) this.target).hideSpinner();
                    ((ScanActivity) this.target).showToast(R.string.toast_storage_failure, false);
                    ((ScanActivity) this.target).retake();
                    Analytics.logEvent("scanner_load_failure");
                    return;
                }
                ((ScanActivity) this.target).getClass();
                bitmap.getWidth();
                bitmap.getHeight();
                // The bitmap, the Size in extra and the activity go to a TaskRunnable with code 8,
                // run on a newly created cached thread pool rather than the calling thread.
                Executors.newCachedThreadPool().execute(new TaskRunnable(bitmap, (Size) this.extra, (ScanActivity) this.target, 8));
                return;
        }
    }

    /**
     * kind 0: a null th is success, and the value comes from extra's getCompleted(). A
     * CancellationException is not passed to setException. setCancelled is called instead, and the
     * completer's references are cleared only if cancelling the held future succeeds. cancel(true)
     * returns false when that future has already finished, and then the references are kept.
     */
    public final void onCompleted(Throwable th) {
        switch (kind) {
            case 0:
                if (th != null) {
                    if (!(th instanceof CancellationException)) {
                        ((CallbackToFutureAdapter.Completer) this.target).setException(th);
                        break;
                    }
                    ((CallbackToFutureAdapter.Completer) this.target).setCancelled();
                    break;
                }
                ((CallbackToFutureAdapter.Completer) this.target).set(((Deferred) this.extra).getCompleted());
                break;
            // Every kind other than 0 lands here: the Mutex in target is unlocked with extra as
            // owner, and kotlinx Mutex throws IllegalStateException if it is not locked by that
            // owner.
            default:
                ((Mutex) this.target).unlock(this.extra);
                break;
        }
    }

    /**
     * super(1) sets the Lambda arity to one, matching invoke. Arguments come as target, kind,
     * extra, an order unlike the field declarations.
     */
    public ScanCallbacks(Object target, int kind, Object extra) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
