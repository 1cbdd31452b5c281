package app.pdf;

import android.os.Environment;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.bumptech.glide.ListHelper;
import com.bumptech.glide.manager.ScheduledTask;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.survey.WebFormActivity;
import com.mivelor.pdf.ui.activity.FileListActivity;

import app.activity.RecentRefreshEvent;
import app.analytics.Analytics;
import app.binding.FolderCounts;
import app.camera.ActivityBinding;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.MapUtils;
import app.constants.ActivityConstants;
import app.core.AppHolder;
import app.crash.CrashlyticsWrapper;
import app.database.DatabaseManager;
import app.events.EventDispatcher;
import app.files.FileUtils;
import app.files.PdfScanner;
import app.lang.ValuePair;
import app.model.FileSection;
import app.model.HideMode;
import app.pdflist.FooterItem;
import app.pdflist.PdfFileAdapter;
import app.runtime.KotlinHelpers;
import app.sorting.SortComparator;
import app.text.Strings;
import app.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Performs one of four actions on target. The action number fixes target's type, and a mismatched
 * target throws ClassCastException.
 */
public final class ActionRunnable implements Runnable {
    public final int action;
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
                KotlinHelpers.checkNotNullParameter(scheduledTask, "this$0");
                // The flag is cleared before the callback runs, so a callback that schedules again
                // sees the task as not scheduled.
                scheduledTask.scheduled = false;
                ((Runnable) scheduledTask.callback).run();
                return;
            }
            case 1: {
                // Hides the loading view, fades in the web view and shows the reload view. Each
                // binding read throws if the binding was never set.
                WebFormActivity activity = (WebFormActivity) target;
                int code = ActivityConstants.code;
                KotlinHelpers.checkNotNullParameter(activity, "this$0");
                ActivityBinding binding = activity.binding;
                if (binding == null) {
                    KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout loadingView = (LinearLayout) binding.loadingView;
                KotlinHelpers.checkNotNullExpressionValue(loadingView, "surveyWebformLoading");
                ViewUtils.hide(loadingView, HideMode.GONE);
                ActivityBinding binding1 = activity.binding;
                if (binding1 == null) {
                    KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                WebView webView = (WebView) binding1.webView;
                KotlinHelpers.checkNotNullExpressionValue(webView, "surveyWebformWebview");
                ViewUtils.fadeIn(webView, 0L, null, 7);
                ActivityBinding binding2 = activity.binding;
                if (binding2 == null) {
                    KotlinHelpers.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayout reloadView = (LinearLayout) binding2.reloadView;
                KotlinHelpers.checkNotNullExpressionValue(reloadView, "surveyWebformReload");
                ViewUtils.show(reloadView);
                return;
            }
            case 2: {
                FileListActivity activity = (FileListActivity) target;
                KotlinHelpers.checkNotNullParameter(activity, "this$0");
                PdfFileAdapter fileAdapter = activity.fileAdapter;
                CopyOnWriteArrayList items = fileAdapter.items;
                // Append a footer item unless the list already ends with one
                if (items.isEmpty() || !(CollectionUtils.last(items) instanceof FooterItem)) {
                    try {
                        items.add(new FooterItem());
                        // This is the index of the footer just appended. With 4 items before the
                        // add, the size is 5 and the position is 4.
                        int position = items.size() - 1;
                        fileAdapter.observable.notifyItemInserted(position);
                    } catch (Exception e) {
                        FirebaseAnalytics analytics = Analytics.firebase;
                        CrashlyticsWrapper.getInstance().recordException(e);
                    }
                }
                return;
            }
            default: {
                // Storage scan: prunes records of missing files, counts the remaining files per
                // parent folder, then scans folders.
                PdfScanner scanner = (PdfScanner) target;
                KotlinHelpers.checkNotNullParameter(scanner, "this$0");
                // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other state skips the
                // scan but still posts the refresh and clears scanning.
                boolean mounted = KotlinHelpers.areEqual(Environment.getExternalStorageState(), "mounted");
                Integer zero = 0;
                if (mounted) {
                    FileSection section = FileSection.ALL;
                    scanner.repository.getClass();
                    Iterator iterator = ((Iterable) DatabaseManager.queryFiles(section)).iterator();
                    FolderCounts folderCounts;
                    fileLoop:
                    while (true) {
                        boolean hasNext = iterator.hasNext();
                        // Read on every pass, so the last value read is the one used after the
                        // loop.
                        folderCounts = scanner.folderCounts;
                        if (!hasNext) {
                            break;
                        }
                        PdfFile file = (PdfFile) iterator.next();
                        KotlinHelpers.checkNotNullParameter(file, "<this>");
                        // Drop database entries whose file no longer exists
                        try {
                            String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                            if (!new File(file.getPath()).exists()) {
                                String path = file.getPath();
                                KotlinHelpers.checkNotNullExpressionValue(path, "getPath(...)");
                                KotlinHelpers.checkNotNull(storageRoot);
                                // Lost-file events are logged only for paths under the external
                                // storage root. The record is deleted regardless of where the path
                                // is.
                                if (Strings.startsWith(path, storageRoot, false)) {
                                    if (file.getRecent() > 0L) {
                                        Analytics.logEvent("file_lost_read");
                                    }
                                    if (file.getEdited()) {
                                        Analytics.logEvent("file_lost_edit");
                                    }
                                }
                                AppHolder holder = ReaderApp.holder;
                                try {
                                    DatabaseManager.fileDao().delete(file);
                                    // Deleted or failed entries are skipped and never reach the
                                    // folder counts.
                                    continue;
                                } catch (Exception e) {
                                    FirebaseAnalytics analytics = Analytics.firebase;
                                    CrashlyticsWrapper.getInstance().recordException(e);
                                    continue;
                                }
                            }
                        } catch (Exception e) {
                            FirebaseAnalytics analytics = Analytics.firebase;
                            CrashlyticsWrapper.getInstance().recordException(e);
                            continue;
                        }
                        File parentFile = new File(file.getPath()).getParentFile();
                        if (parentFile != null) {
                            folderCounts.getClass();
                            Set knownFolders = (Set) folderCounts.knownFolders;
                            // An empty known-folder set is seeded with the default folders before
                            // matching.
                            if (knownFolders.isEmpty()) {
                                for (File folder : (List<File>) FileUtils.defaultFolders()) {
                                    knownFolders.add(folder);
                                }
                            }
                            // Files in a known folder are not counted, because the default folders
                            // are scanned separately below. A match is tested by compareTo or by
                            // equal absolute paths.
                            for (File folder : (Set<File>) knownFolders) {
                                KotlinHelpers.checkNotNullParameter(folder, "other");
                                if (folder.compareTo(parentFile) == 0
                                        || KotlinHelpers.areEqual(folder.getAbsolutePath(), parentFile.getAbsolutePath())) {
                                    continue fileLoop;
                                }
                            }
                            Map counts = (Map) folderCounts.counts;
                            String absolutePath = parentFile.getAbsolutePath();
                            KotlinHelpers.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            String absolutePath1 = parentFile.getAbsolutePath();
                            KotlinHelpers.checkNotNullExpressionValue(absolutePath1, "getAbsolutePath(...)");
                            // Increments from 0 when the folder is absent. Three files in one
                            // folder leave that folder's path mapped to 3.
                            counts.put(absolutePath, ((Number) counts.getOrDefault(absolutePath1, zero)).intValue() + 1);
                        }
                    }
                    Map counts = (Map) folderCounts.counts;
                    // Fall back to the public Downloads and Documents folders
                    if (counts.isEmpty()) {
                        File rootDir = FileUtils.rootDir;
                        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                        if (downloadsDir != null) {
                            String absolutePath = downloadsDir.getAbsolutePath();
                            KotlinHelpers.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            counts.put(absolutePath, zero);
                        }
                        File documentsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
                        if (documentsDir != null) {
                            String absolutePath = documentsDir.getAbsolutePath();
                            KotlinHelpers.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            counts.put(absolutePath, zero);
                        }
                    }
                    int size = counts.size();
                    // Turns the counts into pairs. A single entry becomes a one-element list, and
                    // an empty map keeps the EMPTY list.
                    List pairs = EmptyLists.EMPTY;
                    if (size != 0) {
                        Iterator entries = counts.entrySet().iterator();
                        if (entries.hasNext()) {
                            Map.Entry entry = (Map.Entry) entries.next();
                            if (!entries.hasNext()) {
                                pairs = ListHelper.listOf(new ValuePair(entry.getKey(), entry.getValue()));
                            } else {
                                ArrayList list = new ArrayList<>(counts.size());
                                list.add(new ValuePair(entry.getKey(), entry.getValue()));
                                do {
                                    Map.Entry nextEntry = (Map.Entry) entries.next();
                                    list.add(new ValuePair(nextEntry.getKey(), nextEntry.getValue()));
                                } while (entries.hasNext());
                                pairs = list;
                            }
                        }
                    }
                    // Counted folders are scanned in the order the comparator gives, then the
                    // default folders are scanned with the flag set to true.
                    for (String path : (List<String>) CollectionUtils.toList(MapUtils.toMap((Iterable) CollectionUtils.sortedWith((Iterable) pairs, new SortComparator(8)))
                            .keySet())) {
                        scanner.scanFolder(new File(path), false);
                    }
                    for (File folder : (List<File>) FileUtils.defaultFolders()) {
                        scanner.scanFolder(folder, true);
                    }
                    // Both branches post the refresh event and clear scanning, so waiting screens
                    // update whether or not storage is mounted.
                    EventDispatcher.getDefault().post(new RecentRefreshEvent());
                    scanner.scanning = false;
                    return;
                }
                EventDispatcher.getDefault().post(new RecentRefreshEvent());
                scanner.scanning = false;
                Analytics.logEvent("storage_unmounted");
                return;
            }
        }
    }
}
