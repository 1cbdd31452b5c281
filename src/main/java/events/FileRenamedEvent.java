/*
 * Carries the row after renaming, so receivers can refresh its entry from the event alone.
 */
package events;

import com.mivelor.pdf.data.model.PdfFile;

/** A file was renamed; lists update its row. */
public final class FileRenamedEvent {
    public final PdfFile file;

    public FileRenamedEvent(PdfFile file) {
        this.file = file;
    }
}
