/*
 * Immutable holder that wraps a single PdfFile reference.
 */
package reader;

import com.mivelor.pdf.data.model.PdfFile;

public final class DocumentHandle {

    public final PdfFile pdfFile;

    public DocumentHandle(PdfFile pdfFile) {
        this.pdfFile = pdfFile;
    }
}
