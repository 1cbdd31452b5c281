/*
 * Fills an analytics event describing a document that has just been opened. The constructor
 * captures the document, its encryption flag, page count and page size. invoke reads the source,
 * position, path and name length from AnalyticsParams, classifies where the file lives, and adds
 * format, encryption, bucketed page count and page ratio. Classification errors are recorded to
 * crash reporting and sent as null rather than aborting the event.
 */
package reader;

import android.content.Context;
import android.os.Environment;

import com.artifex.mupdf.fitz.Document;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

import analytics.AnalyticsEventBuilder;
import analytics.AnalyticsKey;
import app.AppHolder;
import app.crash.CrashlyticsWrapper;
import kotlin.Unit;
import app.files.FileUtils;
import kotlin.jvm.functions.Function1;
import geometry.PageSize;
import util.AppUtils;
import kotlin.jvm.internal.Lambda;
import stats.AnalyticsParams;
import kotlin.text.StringsKt;
import views.ViewUtils;

public final class OpenFileEventLogger extends Lambda implements Function1 {

    public final ReaderDocument document;

    public final boolean encrypted;

    public final int pageCount;

    /**
     * Only its ratio field is used, for the page ratio entry.
     */
    public final PageSize pageSize;

    public OpenFileEventLogger(ReaderDocument document, boolean encrypted, int pageCount, PageSize pageSize) {
        super(1);
        this.document = document;
        this.encrypted = encrypted;
        this.pageCount = pageCount;
        this.pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object arg) {
        AnalyticsEventBuilder builder = (AnalyticsEventBuilder) arg;
        builder.put(AnalyticsKey.OPEN_FILE_FROM, AnalyticsParams.source);
        Object openAtPosition = AnalyticsParams.position;
        // A null position is logged as the string external.
        builder.put(AnalyticsKey.OPEN_AT_POSITION, openAtPosition == null ? "external" : openAtPosition);

        // Top-level folder under the shared storage root, or a well-known public directory
        String belongTo;
        // A missing path is classified as external_private, both here and for the storage location
        // below.
        if (AnalyticsParams.filePath == null) {
            belongTo = "external_private";
        } else {
            String filePath = AnalyticsParams.filePath;
            try {
                Context context = AppHolder.getApplication().getApplicationContext();
                if (filePath != null) {
                    File externalFilesDir = context.getExternalFilesDir(null);
                    String absolutePath;
                    if (externalFilesDir != null) {
                        absolutePath = externalFilesDir.getAbsolutePath();
                    } else {
                        absolutePath = null;
                    }

                    if (absolutePath != null) {
                        String packageName = context.getPackageName();
                        // The storage root is everything before the package name in the app's
                        // external files path; for /storage/emulated/0/Android/data/PKG/files that
                        // is /storage/emulated/0/Android/data/.
                        if (StringsKt.contains(absolutePath, packageName, false)) {
                            String currentPackageName = context.getPackageName();
                            CharSequence storageRoot = absolutePath.subSequence(0,
                                    StringsKt.indexOf(absolutePath, currentPackageName, 0, false));
                            if (StringsKt.startsWith(filePath, storageRoot, false)) {
                                String relativePath = StringsKt.removePrefix(filePath, storageRoot);
                                // Keeps the first path segment under the root, lowercased; for
                                // root R and file R/Foo/a.pdf that gives foo. With no slash after
                                // the root, substring gets -1 and throws, and the catch turns that
                                // into null.
                                String topFolder = relativePath.substring(0, StringsKt.indexOf(relativePath, "/", 0, false));
                                belongTo = topFolder.toLowerCase(Locale.ROOT);
                            } else {
                                // Files outside that root are classified by their parent folder:
                                // under public Downloads, under public Documents, or else sdcard.
                                File parentFile = new File(filePath).getParentFile();
                                if (parentFile != null) {
                                    if (ViewUtils.isInDirectory(parentFile, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS))) {
                                        belongTo = "download";
                                    } else if (ViewUtils.isInDirectory(parentFile, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS))) {
                                        belongTo = "document";
                                    } else {
                                        belongTo = "sdcard";
                                    }
                                } else {
                                    belongTo = null;
                                }
                            }
                        } else {
                            belongTo = null;
                        }
                    } else {
                        belongTo = null;
                    }
                } else {
                    belongTo = null;
                }
            } catch (Exception exception) {
                CrashlyticsWrapper.getInstance().recordException(exception);
                belongTo = null;
            }
        }

        builder.put(AnalyticsKey.FILE_BELONG_TO, belongTo);
        String storedAt;
        if (AnalyticsParams.filePath == null) {
            storedAt = "external_private";
        } else {
            String filePath = AnalyticsParams.filePath;
            if (filePath != null) {
                try {
                    // FileUtils.isOutsideAppStorage decides between removable and builtin; an
                    // exception is recorded and gives null.
                    storedAt = FileUtils.isOutsideAppStorage(filePath) ? "removable" : "builtin";
                } catch (Exception exception) {
                    CrashlyticsWrapper.getInstance().recordException(exception);
                    storedAt = null;
                }
            } else {
                storedAt = null;
            }
        }

        builder.put(AnalyticsKey.FILE_STORED_AT, storedAt);
        Integer filenameLength = AnalyticsParams.nameLength;
        // An unknown length counts as 0; the value goes through AppUtils.bucket with 0 and 5, and
        // the result is capped at 100.
        builder.put(AnalyticsKey.FILENAME_LENGTH,
                Math.min(100, AppUtils.bucket(filenameLength != null ? filenameLength.intValue() : 0, 0, 5)));

        ReaderDocument readerDocument = this.document;
        String format = null;
        String formatSpec;
        // Locks the same monitor as ReaderDocument's synchronized methods, so the document field
        // is not read while loadPage or another of those methods is running.
        synchronized (readerDocument) {
            Document pdf = readerDocument.document;
            if (pdf != null) {
                format = pdf.getMetaData("format");
            }

            // A missing document and missing format metadata both yield unknown.
            formatSpec = format == null ? "unknown" : format;
        }

        builder.put(AnalyticsKey.PDF_FORMAT_SPEC, formatSpec);
        builder.put(AnalyticsKey.PDF_IS_ENCRYPTED, this.encrypted);
        // Same capping as the filename length, with a bucket argument of 10.
        builder.put(AnalyticsKey.PDF_PAGE_COUNT, Math.min(100, AppUtils.bucket(this.pageCount, 0, 10)));
        // Locale.ENGLISH forces a dot as the decimal separator; a ratio of 1.414 becomes 1.4.
        String pageRatio = String.format(Locale.ENGLISH, "%.1f", Arrays.copyOf(new Object[]{Float.valueOf(this.pageSize.ratio)}, 1));
        builder.put(AnalyticsKey.PDF_PAGE_RATIO, pageRatio);
        return Unit.INSTANCE;
    }
}
