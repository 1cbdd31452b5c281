package app.pdflist;

/** The spinner row at the end of the file list while the first scan still runs. */
public final class FileListItem {
}
