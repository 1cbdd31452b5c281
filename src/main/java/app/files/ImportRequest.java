package app.files;

import holders.IntHolder;

import java.io.File;

import app.ui.handlers.DownloadFailureUi;

/**
 * Groups an IntHolder, a DownloadFailureUi and a source File.
 */
public final class ImportRequest {
    public final IntHolder options;
    public final File source;
    public final DownloadFailureUi targetDir;

    public ImportRequest(IntHolder ref, DownloadFailureUi dir, File file) {
        options = ref;
        targetDir = dir;
        source = file;
    }
}
