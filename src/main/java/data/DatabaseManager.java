/*
 * Reads and writes PDF_FILE rows through the DAO session on ReaderApp.instance, which must exist
 * before any call. getFiles and countFiles branch on section in the same way, so a list and its
 * count agree. registerFile uses findByPath to choose between inserting through addFile and
 * refreshing the stored row.
 */
package data;

import android.net.Uri;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.data.model.PdfFileDao;

import java.io.File;
import java.util.List;

import kotlin.io.FilesKt;

import model.FileSection;

import org.greenrobot.greendao.query.QueryBuilder;

import sort.SortPreferences;

/**
 * The PDF_FILE table: every PDF the app knows, by absolute path. ALL is every row in the file
 * list's order; RECENT the rows opened at least once, last opened first.
 */
public final class DatabaseManager {

    public static PdfFileDao getFileDao() {
        return ReaderApp.instance.daoSession.getPdfFileDao();
    }

    public static QueryBuilder<PdfFile> queryBuilder() {
        return getFileDao().queryBuilder();
    }

    public static List<PdfFile> getFiles(FileSection section) {
        if (section == FileSection.RECENT) {
            // The database filters to positive Recent values and returns them largest first;
            // nothing is sorted in memory here.
            return queryBuilder().where(PdfFileDao.Properties.Recent.gt(0)).orderDesc(PdfFileDao.Properties.Recent).list();
        }
        List<PdfFile> files = getFileDao().loadAll();
        // Sorted in memory with whatever comparator SortPreferences gives at call time.
        files.sort(SortPreferences.getComparator());
        return files;
    }

    public static int countFiles(FileSection section) {
        if (section == FileSection.RECENT) {
            return (int) queryBuilder().where(PdfFileDao.Properties.Recent.gt(0)).count();
        }
        return (int) getFileDao().count();
    }

    public static PdfFile findByPath(String path) {
        // unique() gives null when no row has the path, and registerFile reads that as an unknown
        // file.
        return queryBuilder().where(PdfFileDao.Properties.Path.eq(path)).unique();
    }

    /** Stores a new row for the file; copy marks a file copied in from a content Uri. */
    public static PdfFile addFile(File file, Uri uri, boolean copy) {
        // A null id lets the DAO assign the key on insert; the name drops only the last extension,
        // so scan.v2.pdf becomes scan.v2.
        PdfFile pdfFile = new PdfFile(null, FilesKt.getNameWithoutExtension(file), file.getAbsolutePath(), null,
                uri == null ? null : uri.toString(), file.length(), file.lastModified(), 0L, false, false, false, copy,
                "", "", "", "");
        getFileDao().insert(pdfFile);
        return pdfFile;
    }

    /** Stores the file, or refreshes the size and time of its row when it is already known. */
    public static PdfFile registerFile(File file, Uri uri) {
        PdfFile pdfFile = findByPath(file.getAbsolutePath());
        if (pdfFile == null) {
            return addFile(file, uri, false);
        }
        pdfFile.setSize(file.length());
        pdfFile.setModify(file.lastModified());
        // A null Uri leaves the stored one untouched.
        if (uri != null) {
            pdfFile.setUri(uri.toString());
        }
        getFileDao().update(pdfFile);
        return pdfFile;
    }
}
