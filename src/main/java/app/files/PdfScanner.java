/*
 * Walks storage for PDF files on a background thread, registers each one in the database and
 * announces it on the EventBus. startScan requires storage permission and no scan already running.
 * It sets scanning, clears cancelled, then hands ActionRunnable(3, this) to a new cached thread
 * pool, while scanDirectory does the recursive walk. The flags are volatile, so values written on
 * one thread are seen by the worker.
 */
package app.files;

import app.binding.FolderCounts;

import app.pdf.ActionRunnable;

import data.DatabaseManager;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;

import events.FileAddedEvent;

import kotlin.io.FilesKt;

import checks.CheckUtils;

import kotlin.jvm.internal.Intrinsics;

import core.AppHolder;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

import permission.PermissionChecker;

import java.io.File;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public final class PdfScanner {
    public final DatabaseManager repository;
    public volatile boolean scanning;
    /**
     * Its counts map keys are folder paths treated as excluded whenever scanDirectory is asked to
     * check them.
     */
    public final FolderCounts excludedPaths = new FolderCounts();
    public volatile boolean cancelled;

    public PdfScanner() {
        ReaderApp.appConfig.getClass();
        this.repository = ReaderApp.databaseManager;
    }

    public final void startScan() {
        if (!PermissionChecker.isGranted(PermissionType.STORAGE) || this.scanning) {
            return;
        }
        this.scanning = true;
        // Clears any cancel request left over from an earlier run.
        this.cancelled = false;
        Executors.newCachedThreadPool().execute(new ActionRunnable(3, this));
    }

    /**
     * Recursive walk that registers every file whose extension is pdf (any case) and posts an event for
     * it. When checkExcluded is true, the excluded-folder check repeats at every level.
     */
    public final void scanDirectory(File file, boolean checkExcluded) {
        if (file == null) {
            return;
        }
        if (checkExcluded) {
            FolderCounts folderCounts = this.excludedPaths;
            folderCounts.getClass();
            // Skip anything inside an excluded folder.
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) folderCounts.counts).entrySet()) {
                String key = (String) entry.getKey();
                // Kotlin's File.startsWith compares whole path components, so /a/bc is not counted
                // as inside /a/b.
                if (FilesKt.startsWith(file, new File(key))) {
                    return;
                }
            }
        }
        File tempDir = new File(AppHolder.getApp().getCacheDir(), "temp");
        PdfFiles.makeFolder(tempDir);
        File uniqueDir = new File(tempDir, CheckUtils.uniqueName());
        PdfFiles.makeFolder(uniqueDir);
        // The folder just created under cache/temp is never walked itself.
        if (Intrinsics.areEqual(file, uniqueDir)) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Checked before each entry at every depth, so setting cancelled stops the walk at
                // the next entry.
                if (this.cancelled) {
                    return;
                }
                if (child.isDirectory()) {
                    scanDirectory(child, checkExcluded);
                } else if (StringsKt.equals(FilesKt.getExtension(child), "pdf", true)) {
                    this.repository.getClass();
                    DatabaseManager.registerFile(child, null);
                    PdfFile pdfFile = DatabaseManager.findByPath(child.getAbsolutePath());
                    // The event is posted only when the lookup by absolute path finds a record.
                    if (pdfFile != null) {
                        EventBus.getDefault().post(new FileAddedEvent(pdfFile));
                    }
                }
            }
        }
    }
}
