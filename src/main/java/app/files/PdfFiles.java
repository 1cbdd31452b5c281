/*
 * Static file helpers that keep no state between calls and work from ReaderApp.instance or the
 * activity passed in. pdfFolder builds the app's PDF folder, and freeFile picks a name in a folder
 * that clashes with no existing file. readerIntent and share turn a PdfFile's path into an intent.
 */
package app.files;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mivelor.pdf.ReaderApp;
import com.mivelor.pdf.data.model.PdfFile;
import com.mivelor.pdf.reader.ReaderActivity;

import java.io.File;

/**
 * The app's own file helpers: its PDF folder, free file names, the reader intent, a row's time and
 * sharing.
 */
public final class PdfFiles {

    /** The folder the app keeps the PDFs it makes (scans, downloads, copies); made if missing. */
    public static File pdfFolder() {
        Context context = ReaderApp.instance;
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files folder is the fallback; either way the folder is named PDF.
        File base = context.getExternalFilesDir(null);
        File folder = new File(base != null ? base : context.getFilesDir(), "PDF");
        makeFolder(folder);
        return folder;
    }

    /** Makes the folder and its parents if they are missing. */
    public static void makeFolder(File folder) {
        if (!folder.exists()) {
            folder.mkdirs();
        }
    }

    /** The file itself when free, else the first free "name (n).ext" beside it. */
    public static File freeFile(File file) {
        if (!file.exists()) {
            return file;
        }
        String name = file.getName();
        // A dot at index 0 counts as no extension, so ".pdf" stays whole, and the last dot splits
        // "a.b.pdf" into "a.b" and ".pdf".
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        File candidate;
        int n = 1;
        do {
            // n++ uses n and then increments it. Example: with "scan.pdf" and "scan (1).pdf"
            // taken, the loop tries "scan (1).pdf" and then returns "scan (2).pdf".
            candidate = new File(file.getParentFile(), base + " (" + n++ + ")" + extension);
        } while (candidate.exists());
        return candidate;
    }

    /** The intent that opens the file in the reader; null when the file is gone. */
    public static Intent readerIntent(PdfFile file) {
        // Checking first lets callers such as FileActionHandler.open show their own message; the
        // intent's data is a file Uri, not a content Uri.
        if (!new File(file.getPath()).exists()) {
            return null;
        }
        Intent intent = new Intent(ReaderApp.instance, ReaderActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.fromFile(new File(file.getPath())));
        return intent;
    }

    /** The time a file row shows: when the file was last modified. */
    public static long rowTime(PdfFile file) {
        return file.getModify();
    }

    /**
     * Shares the file: an ACTION_SEND chooser with a content Uri from the app's FileProvider
     * (authority package + ".fileprovider"), readable by the app that receives it.
     */
    public static void share(PdfFile file, android.app.Activity activity) {
        // The authority must match a FileProvider declared under that name, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", new File(file.getPath()));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, activity.getString(com.mivelor.pdf.R.string.label_share)));
    }
}
