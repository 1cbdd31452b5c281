package app.files;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mivelor.pdf.ReaderApp;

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
    public static final File appDataDir;
    public static final File externalStorageRoot;

    static {
        // appDataDir is the files-dir path cut just before the package name. For example,
        // /data/user/0/pkg/files gives /data/user/0/.
        AppHolder appHolder = ReaderApp.appConfig;
        Context applicationContext = AppHolder.getApp().getApplicationContext();
        String absolutePath = applicationContext.getFilesDir().getAbsolutePath();
        Intrinsics.checkNotNull(absolutePath);
        String packageName = applicationContext.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        String strSubstring = absolutePath.substring(0, StringsKt.indexOf(absolutePath, packageName, 0, false));
        Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
        appDataDir = new File(strSubstring);
        externalStorageRoot = Environment.getExternalStorageDirectory();
    }

    /**
     * Returns the _data column of the first row. It returns null for a null uri, a null cursor, no
     * rows or any Exception. str and strArr are the selection and its arguments.
     */
    public static String queryDataColumn(Activity activity, Uri uri, String str, String[] strArr) {
        if (uri == null) {
            return null;
        }
        try {
            Cursor cursorQuery = activity.getContentResolver().query(uri, new String[]{"_data"}, str, strArr, null);
            if (cursorQuery != null) {
                String string = null;
                try {
                    if (cursorQuery.moveToFirst()) {
                        string = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("_data"));
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        // The cursor is closed with the pending error attached before that error
                        // propagates.
                        CloseableKt.closeFinally(cursorQuery, th);
                    }
                }
                // Normal path: the cursor is closed before returning.
                CloseableKt.closeFinally(cursorQuery, null);
                return string;
            }
        } catch (Exception unused) {
        }
        return null;
    }

    /**
     * Content URIs use the provider's display name, falling back to the last path part. http,
     * https and file use the last path segment. A missing or other scheme, or any Exception, gives
     * null.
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
                    Cursor cursorQuery = context.getContentResolver().query(uri, null, null, null, null);
                    if (cursorQuery != null) {
                        String str = null;
                        try {
                            if (cursorQuery.moveToFirst()) {
                                int columnIndex = cursorQuery.getColumnIndex("_size");
                                // A missing or zero size is only logged, and the name is still
                                // read.
                                if (columnIndex == -1 || cursorQuery.getLong(columnIndex) == 0) {
                                    Analytics.logEvent("invalid_uri_size");
                                }
                                int columnIndex2 = cursorQuery.getColumnIndex("_display_name");
                                if (columnIndex2 > -1) {
                                    str = cursorQuery.getString(columnIndex2);
                                }
                            }
                        } catch (Throwable th2) {
                            try {
                                throw th2;
                            } catch (Throwable th3) {
                                // The cursor is closed with the original error, which is rethrown.
                                // An Exception ends in the outer catch and returns null.
                                CloseableKt.closeFinally(cursorQuery, th2);
                                throw th3;
                            }
                        }
                        CloseableKt.closeFinally(cursorQuery, null);
                        if (str != null) {
                            return str;
                        }
                    }
                    // No display name available: fall back to the last segment of the path.
                    Analytics.logEvent("invalid_uri_name");
                    String path = uri.getPath();
                    if (path != null) {
                        // For example, /document/abc.pdf gives abc.pdf. A path without '/' is
                        // returned whole.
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
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            CrashlyticsWrapper.getInstance().recordException(e);
            return null;
        }
    }

    /**
     * Returns 0 when length() throws, after recording the exception. File.length() also returns 0
     * for a file that does not exist.
     */
    public static long getFileLengthSafe(File f) {
        long length;
        try {
            length = f.length();
        } catch (Exception e) {
            FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
            CrashlyticsWrapper.getInstance().recordException(e);
            length = 0;
        }
        return length;
    }

    /**
     * Empty unless external storage is mounted. Otherwise the primary storage comes first,
     * followed by entries derived from the other volumes.
     */
    public static List getStorageRoots() {
        if (!Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
            return CollectionsKt.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        Intrinsics.checkNotNull(externalStorageDirectory);
        arrayList.add(externalStorageDirectory);
        AppHolder appHolder = ReaderApp.appConfig;
        Context applicationContext = AppHolder.getApp().getApplicationContext();
        String strRelativeTo = null;
        File[] externalFilesDirs = applicationContext.getExternalFilesDirs(null);
        Intrinsics.checkNotNull(externalFilesDirs);
        for (File file : externalFilesDirs) {
            // getExternalFilesDirs can hold null entries for volumes that are not available.
            if (file != null) {
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                String absolutePath2 = externalStorageDirectory.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                if (StringsKt.startsWith(absolutePath, absolutePath2, false)) {
                    String absolutePath3 = file.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath3, "getAbsolutePath(...)");
                    String absolutePath4 = externalStorageDirectory.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath4, "getAbsolutePath(...)");
                    strRelativeTo = StringsKt.removePrefix(absolutePath3, absolutePath4);
                }
            }
        }
        // strRelativeTo is derived from an app dir on primary storage. Without one, only primary
        // storage is returned.
        if (strRelativeTo != null) {
            for (File file2 : externalFilesDirs) {
                if (file2 != null) {
                    String absolutePath5 = file2.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath5, "getAbsolutePath(...)");
                    String absolutePath6 = externalStorageDirectory.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath6, "getAbsolutePath(...)");
                    // Only dirs outside primary storage add an entry, built from strRelativeTo and
                    // that dir's path.
                    if (!StringsKt.startsWith(absolutePath5, absolutePath6, false)) {
                        String absolutePath7 = file2.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath7, "getAbsolutePath(...)");
                        arrayList.add(new File(StringsKt.removeSuffix(absolutePath7, strRelativeTo)));
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * True when str starts with neither the app data dir nor the external storage root.
     */
    public static boolean isOutsideAppStorage(String str) {
        String absolutePath = appDataDir.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
        if (!StringsKt.startsWith(str, absolutePath, false)) {
            String absolutePath2 = externalStorageRoot.getAbsolutePath();
            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
            if (!StringsKt.startsWith(str, absolutePath2, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first search that checks the files in a folder before recursing into each subfolder.
     * Returns the first name match, or null.
     */
    public static File findFileByName(File file, String str) {
        File[] fileArrListFiles;
        File[] fileArrListFiles2;
        if (file != null && (fileArrListFiles = file.listFiles(new FileTypeFilter(0))) != null) {
            for (File file2 : fileArrListFiles) {
                if (Intrinsics.areEqual(file2.getName(), str)) {
                    return file2;
                }
            }
        }
        if (file == null || (fileArrListFiles2 = file.listFiles(new FileTypeFilter(1))) == null) {
            return null;
        }
        for (File file3 : fileArrListFiles2) {
            File fileFindFileByName = findFileByName(file3, str);
            if (fileFindFileByName != null) {
                return fileFindFileByName;
            }
        }
        return null;
    }
}
