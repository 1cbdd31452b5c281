/*
 * Runs one of four jobs on a target object, chosen by an integer action code, so a single Runnable
 * class can be posted for unrelated callbacks. Action 0 clears a scheduled task's flag and runs
 * its callback. Action 1 swaps a survey form screen from its loading view to its web view and
 * reload view. Action 2 appends a footer item to a file list adapter. Any other code scans
 * storage: it deletes database records whose files are gone, counts files per parent folder and
 * scans those folders, then the storage roots, and finally clears the scanner's scanning flag and
 * posts a RecentRefreshEvent.
 */
package app.pdf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bumptech.glide.manager.ScheduledTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.survey.WebFormActivity;
import com.mivelor.pdf.ui.activity.FileListActivity;

import events.RecentRefreshEvent;
import analytics.Analytics;
import app.binding.FolderCounts;
import app.camera.ActivityBinding;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import webform.SurveyWebClient;
import core.AppHolder;
import app.crash.CrashlyticsWrapper;
import data.DatabaseManager;
import org.greenrobot.eventbus.EventBus;
import app.files.FileUtils;
import app.files.PdfScanner;
import model.FileSection;
import app.pdflist.FileListItem;
import app.pdflist.PdfFileAdapter;
import kotlin.jvm.internal.Intrinsics;
import app.sorting.SortComparator;
import kotlin.text.StringsKt;
import views.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0, 1 and 2 have their own cases and every other value falls to
     * the storage scan; the target must have the type that branch casts to, or run() throws
     * ClassCastException.
     */
    public final int action;
    /**
     * Receiver for the chosen action: a ScheduledTask, WebFormActivity, FileListActivity or
     * PdfScanner, matching the action code.
     */
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (this.action) {
            case 0: {
                ScheduledTask scheduledTask = (ScheduledTask) target;
                Intrinsics.checkNotNullParameter(scheduledTask, "this$0");
                // The flag is reset before the callback runs, so it already reads false during the
                // callback and stays false even if the callback throws.
                scheduledTask.scheduled = false;
                ((Runnable) scheduledTask.callback).run();
                return;
            }
            case 1: {
                WebFormActivity activity = (WebFormActivity) target;
                int code = SurveyWebClient.code;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityBinding binding = activity.binding;
                // The binding field is read and null-checked again before each view lookup; a null
                // binding throws UninitializedPropertyAccessException before any view changes.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout loadingView = (LinearLayout) binding.first;
                Intrinsics.checkNotNullExpressionValue(loadingView, "surveyWebformLoading");
                ViewUtils.hide(loadingView);
                ActivityBinding binding1 = activity.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WebView webView = (WebView) binding1.fourth;
                Intrinsics.checkNotNullExpressionValue(webView, "surveyWebformWebview");
                ViewUtils.fadeIn(webView, 0L, null, 7);
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout reloadView = (LinearLayout) binding2.second;
                Intrinsics.checkNotNullExpressionValue(reloadView, "surveyWebformReload");
                ViewUtils.show(reloadView);
                return;
            }
            case 2: {
                FileListActivity activity = (FileListActivity) target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                PdfFileAdapter fileAdapter = activity.fileAdapter;
                CopyOnWriteArrayList items = fileAdapter.items;
                // Append a footer item unless the list already ends with one
                if (items.isEmpty() || !(CollectionsKt.last(items) instanceof FileListItem)) {
                    try {
                        items.add(new FileListItem());
                        // The inserted index is the new last position, for example 5 when the list
                        // held 5 items before the add, which keeps the adapter notification in
                        // step with the list.
                        int position = items.size() - 1;
                        fileAdapter.notifyItemInserted(position);
                    } catch (Exception e) {
                        FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                        CrashlyticsWrapper.getInstance().recordException(e);
                    }
                }
                return;
            }
            default: {
                PdfScanner scanner = (PdfScanner) target;
                Intrinsics.checkNotNullParameter(scanner, "this$0");
                // The scan runs only when the external storage state equals "mounted"; any other
                // state takes the branch at the end.
                boolean mounted = Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted");
                // Boxed zero used both as the default count for a new folder and as the value for
                // the fallback folders.
                Integer zero = 0;
                if (mounted) {
                    FileSection section = FileSection.ALL;
                    scanner.repository.getClass();
                    // Every file record in the ALL section is visited once; each either gets
                    // deleted, gets skipped, or adds one to its parent folder's count.
                    Iterator iterator = ((Iterable) DatabaseManager.getFiles(section)).iterator();
                    FolderCounts folderCounts;
                    fileLoop:
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Read on each pass, so after the break folderCounts still holds the
                        // scanner's excludedPaths for use below the loop.
                        folderCounts = scanner.excludedPaths;
                        if (!hasNext) {
                            break;
                        }
                        PdfFile file = (PdfFile) iterator.next();
                        Intrinsics.checkNotNullParameter(file, "<this>");
                        // Drop database entries whose file no longer exists
                        try {
                            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                            // A missing file's record is always deleted and the loop continues, so
                            // it is never counted; the lost-file events are logged only when its
                            // path lies under the external storage root.
                            if (!new File(file.getPath()).exists()) {
                                String path = file.getPath();
                                Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
                                Intrinsics.checkNotNull(storageRoot);
                                if (StringsKt.startsWith(path, storageRoot, false)) {
                                    // A recent value above zero logs a read loss and an edited
                                    // flag logs an edit loss; a file with both logs both events.
                                    if (file.getRecent() > 0L) {
                                        Analytics.logEvent("file_lost_read");
                                    }
                                    if (file.getEdited()) {
                                        Analytics.logEvent("file_lost_edit");
                                    }
                                }
                                AppHolder holder = ReaderApp.appConfig;
                                try {
                                    DatabaseManager.getFileDao().delete(file);
                                    continue;
                                } catch (Exception e) {
                                    FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                                    CrashlyticsWrapper.getInstance().recordException(e);
                                    continue;
                                }
                            }
                        } catch (Exception e) {
                            FirebaseAnalytics analytics = Analytics.firebaseAnalytics;
                            CrashlyticsWrapper.getInstance().recordException(e);
                            continue;
                        }
                        File parentFile = new File(file.getPath()).getParentFile();
                        if (parentFile != null) {
                            folderCounts.getClass();
                            // The known-folder set is filled with the storage roots the first time
                            // it is found empty, so files lying directly in a root are never
                            // counted here.
                            Set knownFolders = (Set) folderCounts.knownFolders;
                            if (knownFolders.isEmpty()) {
                                for (File folder : (List<File>) FileUtils.getStorageRoots()) {
                                    knownFolders.add(folder);
                                }
                            }
                            for (File folder : (Set<File>) knownFolders) {
                                Intrinsics.checkNotNullParameter(folder, "other");
                                // A parent folder matching a known folder, either by File
                                // comparison or by equal absolute path, skips the file and moves
                                // to the next record.
                                if (folder.compareTo(parentFile) == 0
                                        || Intrinsics.areEqual(folder.getAbsolutePath(), parentFile.getAbsolutePath())) {
                                    continue fileLoop;
                                }
                            }
                            Map counts = (Map) folderCounts.counts;
                            String absolutePath = parentFile.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            // Increments the per-folder count; for example two surviving files in
                            // the same folder leave that folder's count at 2.
                            counts.put(absolutePath, ((Number) counts.getOrDefault(absolutePath, zero)).intValue() + 1);
                        }
                    }
                    Map counts = (Map) folderCounts.counts;
                    // Fall back to the public Downloads and Documents folders
                    if (counts.isEmpty()) {
                        File rootDir = FileUtils.externalStorageRoot;
                        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (downloadsDir != null) {
                            String absolutePath = downloadsDir.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            counts.put(absolutePath, zero);
                        }
                        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                        if (documentsDir != null) {
                            String absolutePath = documentsDir.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            counts.put(absolutePath, zero);
                        }
                    }
                    // Turns the count map into a list of Pairs: an empty map yields an empty list,
                    // one entry yields a one-element list, and more entries are copied in the
                    // map's iteration order.
                    int size = counts.size();
                    List pairs = CollectionsKt.emptyList();
                    if (size != 0) {
                        Iterator entries = counts.entrySet().iterator();
                        if (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            if (!entries.hasNext()) {
                                pairs = CollectionsKt.listOf(new Pair(entry.getKey(), entry.getValue()));
                            } else {
                                ArrayList list = new ArrayList<>(counts.size());
                                list.add(new Pair(entry.getKey(), entry.getValue()));
                                do {
                                    Map.Entry nextEntry = (Map.Entry) entries.next();
                                    list.add(new Pair(nextEntry.getKey(), nextEntry.getValue()));
                                } while (entries.hasNext());
                                pairs = list;
                            }
                        }
                    }
                    // The pairs are sorted by SortComparator(8), then rebuilt into a map whose key
                    // order follows that sort, and each folder path is scanned in that order with
                    // the flag false.
                    for (String path : (List<String>) CollectionsKt.toList(MapsKt.toMap((Iterable) CollectionsKt.sortedWith((Iterable) pairs, new SortComparator(8)))
                            .keySet())) {
                        scanner.scanDirectory(new File(path), false);
                    }
                    // Storage roots are scanned after all counted folders, each with the flag
                    // true.
                    for (File folder : (List<File>) FileUtils.getStorageRoots()) {
                        scanner.scanDirectory(folder, true);
                    }
                    // Both branches clear scanning, then post the refresh event, so waiting screens
                    // update whether or not storage is mounted, and a screen opened meanwhile too.
                    scanner.scanning = false;
                    EventBus.getDefault().post(new RecentRefreshEvent());
                    return;
                }
                scanner.scanning = false;
                EventBus.getDefault().post(new RecentRefreshEvent());
                // Logged only in the unmounted branch, after the refresh event has already been
                // posted.
                Analytics.logEvent("storage_unmounted");
                return;
            }
        }
    }
}
