/*
 * Static file and content-URI helpers: finding a URI's file path or display name, reading a length
 * without throwing, listing storage roots, testing whether a path lies under the app data area or
 * shared storage, and searching a folder tree for a file name. The two root fields are computed
 * once at class load from the application context held by AppHolder, so that context must exist
 * before the class is first used. The URI and length helpers turn failures into null or 0;
 * getDisplayName and getFileLengthSafe first record the exception with the crash reporter.
 */
package app.files;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;


import app.crash.CrashlyticsWrapper;

import kotlin.collections.CollectionsKt;

import analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import core.AppHolder;

import kotlin.io.CloseableKt;

import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class FileUtils {
    /**
     * Parent of the per-package data folders, taken as the files dir path cut just before the
     * package name. With files dir /data/user/0/pkg/files and package pkg, it is /data/user/0/.
     */
    public static final File appDataDir;
    /**
     * Primary shared storage root, as Environment reports it at class load.
     */
    public static final File externalStorageRoot;

    static {
        Context applicationContext = AppHolder.getApp().getApplicationContext();
        String absolutePath = applicationContext.getFilesDir().getAbsolutePath();
        Intrinsics.checkNotNull(absolutePath);
        String packageName = applicationContext.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        // Relies on the package name appearing in the files dir path. indexOf takes its first
        // occurrence and compares case-sensitively.
        String dataDirPath = absolutePath.substring(0, StringsKt.indexOf(absolutePath, packageName, 0, false));
        Intrinsics.checkNotNullExpressionValue(dataDirPath, "substring(...)");
        appDataDir = new File(dataDirPath);
        externalStorageRoot = Environment.getExternalStorageDirectory();
    }

    /**
     * Returns the _data column of the first row. It returns null for a null uri, a null cursor, no
     * rows or any Exception.
     */
    public static String queryDataColumn(Activity activity, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        try {
            // The projection asks only for _data, the column that holds a file path on providers
            // that expose it.
            Cursor cursor = activity.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null);
            if (cursor != null) {
                String data = null;
                try {
                    if (cursor.moveToFirst()) {
                        // getColumnIndexOrThrow throws when the provider has no _data column. That
                        // throw passes through the cursor close below, and the outer catch turns
                        // it into null.
                        data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    }
                } catch (Throwable th) {
                    // Closes the cursor with the failure attached as the cause and rethrows it, so
                    // the cursor is closed on both the normal and the failing path.
                    try {
                        throw th;
                    } finally {
                        CloseableKt.closeFinally(cursor, th);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
                return data;
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Picks the name by URI scheme. Content URIs ask the provider; http, https and file URIs use
     * the last path segment; any other or missing scheme gives null. Any Exception is recorded by
     * the crash reporter and yields null.
     */
    public static String getDisplayName(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            String scheme = uri.getScheme();
            if (scheme == null) {
                return null;
            }
            switch (scheme) {
                case "content":
                    Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursor != null) {
                        String displayName = null;
                        try {
                            if (cursor.moveToFirst()) {
                                int sizeIndex = cursor.getColumnIndex("_size");
                                // A missing or zero _size only logs an analytics event. The name
                                // is still read and returned.
                                if (sizeIndex == -1 || cursor.getLong(sizeIndex) == 0) {
                                    Analytics.logEvent("invalid_uri_size");
                                }
                                int nameIndex = cursor.getColumnIndex("_display_name");
                                // getColumnIndex returns -1 when the column is absent, which
                                // leaves displayName null so the path fallback runs.
                                if (nameIndex > -1) {
                                    displayName = cursor.getString(nameIndex);
                                }
                            }
                        } catch (Throwable th2) {
                            try {
                                // Closes the cursor with the original failure attached and
                                // rethrows it. The outer catch records it if it is an Exception.
                                throw th2;
                            } catch (Throwable th3) {
                                CloseableKt.closeFinally(cursor, th2);
                                throw th3;
                            }
                        }
                        CloseableKt.closeFinally(cursor, null);
                        // A null cursor, an empty cursor or a null name all skip this return and
                        // reach the path fallback.
                        if (displayName != null) {
                            return displayName;
                        }
                    }
                    // No display name available: fall back to the last segment of the path.
                    Analytics.logEvent("invalid_uri_name");
                    String path = uri.getPath();
                    if (path != null) {
                        // Keeps the text after the last slash, so /document/raw/a.pdf gives a.pdf.
                        // A path without a slash is returned whole, and a null path returns null.
                        int index = path.lastIndexOf('/');
                        if (index != -1) {
                            path = path.substring(index + 1);
                        }
                    }
                    return path;
                case "http":
                    return uri.getLastPathSegment();
                case "https":
                    return uri.getLastPathSegment();
                case "file":
                    return uri.getLastPathSegment();
                default:
                    return null;
            }
        } catch (Exception e) {
            CrashlyticsWrapper.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * File.length already returns 0 for a missing file. The catch covers thrown exceptions such as
     * SecurityException, records them and also returns 0, so a result of 0 cannot tell an empty
     * file from a failure.
     */
    public static long getFileLengthSafe(File file) {
        long length;
        try {
            length = file.length();
        } catch (Exception e) {
            CrashlyticsWrapper.getInstance().recordException(e);
            length = 0;
        }
        return length;
    }

    /**
     * Returns primary external storage first, then the root of each other volume that has an
     * app-specific files dir. An unmounted primary storage gives an empty list.
     */
    public static List getStorageRoots() {
        if (!Intrinsics.areEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            return CollectionsKt.emptyList();
        }
        ArrayList roots = new ArrayList();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNull(externalStorageDirectory);
        roots.add(externalStorageDirectory);
        Context applicationContext = AppHolder.getApp().getApplicationContext();
        String relativeAppDir = null;
        // Entries can be null for volumes that are currently unavailable, which is why both loops
        // check for null.
        File[] externalFilesDirs = applicationContext.getExternalFilesDirs(null);
        Intrinsics.checkNotNull(externalFilesDirs);
        for (File file : externalFilesDirs) {
            if (file != null) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                String absolutePath2 = externalStorageDirectory.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                // This is a case-sensitive string prefix test, and the last matching dir wins. Its
                // path minus the primary root is the relative part:
                // /storage/emulated/0/Android/data/pkg/files minus /storage/emulated/0 gives
                // /Android/data/pkg/files.
                if (StringsKt.startsWith(absolutePath, absolutePath2, false)) {
                    String absolutePath3 = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "getAbsolutePath(...)");
                    String absolutePath4 = externalStorageDirectory.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                    relativeAppDir = StringsKt.removePrefix(absolutePath3, absolutePath4);
                }
            }
        }
        // relativeAppDir is derived from an app dir on primary storage. Without one, only primary
        // storage is returned.
        if (relativeAppDir != null) {
            for (File dir : externalFilesDirs) {
                if (dir != null) {
                    String absolutePath5 = dir.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath5, "getAbsolutePath(...)");
                    String absolutePath6 = externalStorageDirectory.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath6, "getAbsolutePath(...)");
                    // Only dirs outside primary storage add an entry, built from relativeAppDir and
                    // that dir's path.
                    if (!StringsKt.startsWith(absolutePath5, absolutePath6, false)) {
                        String absolutePath7 = dir.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath7, "getAbsolutePath(...)");
                        // Stripping that relative part from
                        // /storage/ABCD-1234/Android/data/pkg/files yields /storage/ABCD-1234. A
                        // path that does not end with the part is added unchanged.
                        roots.add(new File(StringsKt.removeSuffix(absolutePath7, relativeAppDir)));
                    }
                }
            }
        }
        return roots;
    }

    /**
     * True when path starts with neither the app data dir nor the external storage root.
     */
    public static boolean isOutsideAppStorage(String path) {
        // Both checks are case-sensitive string prefixes, not path-segment matches.
        String absolutePath = appDataDir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        if (!StringsKt.startsWith(path, absolutePath, false)) {
            String absolutePath2 = externalStorageRoot.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
            if (!StringsKt.startsWith(path, absolutePath2, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that returns the first regular file whose name equals name exactly. Files
     * directly in folder are checked before any subfolder, and subfolders are searched in
     * listFiles order. A null folder, an unreadable folder or no match gives null, and directories
     * never match even when their name does.
     */
    public static File findFileByName(File folder, String name) {
        File[] files;
        File[] subfolders;
        if (folder != null && (files = folder.listFiles(new FileTypeFilter(0))) != null) {
            for (File child : files) {
                if (Intrinsics.areEqual(child.getName(), name)) {
                    return child;
                }
            }
        }
        // listFiles returns null for a non-directory or on an I/O error, which ends this branch.
        if (folder == null || (subfolders = folder.listFiles(new FileTypeFilter(1))) == null) {
            return null;
        }
        for (File subfolder : subfolders) {
            File found = findFileByName(subfolder, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
