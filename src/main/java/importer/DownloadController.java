/*
 * Plain mutable holder; callers read and set both fields, with no locking here.
 */
package importer;

/**
 * The splash's one download of an opened URL: its id while it runs, and whether one is running,
 * so a retry starts a new one only after the last has ended.
 */
public final class DownloadController {
    public Integer downloadId;
    public boolean downloading;
}
