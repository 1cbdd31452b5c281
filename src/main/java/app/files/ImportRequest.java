package app.files;

import importer.DownloadController;

import java.io.File;

import app.ui.handlers.DownloadFailureUi;

/**
 * Groups a DownloadController, a DownloadFailureUi and a source File.
 */
public final class ImportRequest {
    public final DownloadController options;
    public final File source;
    public final DownloadFailureUi targetDir;

    public ImportRequest(DownloadController ref, DownloadFailureUi dir, File file) {
        options = ref;
        targetDir = dir;
        source = file;
    }
}
