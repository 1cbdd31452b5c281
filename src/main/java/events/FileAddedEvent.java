/*
 * Immutable message holding the stored row, so receivers can add it without a database query.
 */
package events;

import com.mivelor.pdf.data.model.PdfFile;

/** A file was stored (scan, scanner, import); lists insert it. */
public final class FileAddedEvent {
    public final PdfFile file;

    public FileAddedEvent(PdfFile file) {
        this.file = file;
    }
}
