/*
 * Immutable holder whose three final fields are set once in the constructor and never replaced.
 */
package app.files;

import importer.DownloadController;

import java.io.File;

import app.ui.handlers.DownloadFailureUi;

/**
 * Groups a DownloadController, a DownloadFailureUi and a source File.
 */
public final class ImportRequest {
    public final DownloadController controller;
    public final File source;
    public final DownloadFailureUi failureUi;

    /**
     * The source file is the last constructor argument, although it is declared second among the
     * fields.
     */
    public ImportRequest(DownloadController controller, DownloadFailureUi failureUi, File source) {
        this.controller = controller;
        this.failureUi = failureUi;
        this.source = source;
    }
}
