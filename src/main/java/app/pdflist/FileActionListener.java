/*
 * PdfClickAction and PdfMenuAction forward their row actions here, together with the row's
 * position.
 */
package app.pdflist;

import com.mivelor.pdf.data.model.PdfFile;

import model.FileAction;

/** Receives what a file row asks for: the row's position, the action and the row's file. */
public interface FileActionListener {
    void onAction(int position, FileAction action, PdfFile file);
}
