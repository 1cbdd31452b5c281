/*
 * Carries the deleted row so receivers can find and remove the matching entry.
 */
package events;

import com.mivelor.pdf.data.model.PdfFile;

/** A file was deleted; lists drop its row. */
public final class ItemDeletedEvent {
    public final PdfFile file;

    public ItemDeletedEvent(PdfFile file) {
        this.file = file;
    }
}
