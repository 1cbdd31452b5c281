// Stand-in for MuPDF's PDFDocument, handing the work on to PDFBox's PDDocument (open, password, outline, save).
package com.artifex.mupdf.fitz;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.encryption.InvalidPasswordException;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;

public class PDFDocument extends Document {
    private final File file;
    /** Null while the file waits for its password. */
    PDDocument pdf;
    boolean changed;

    PDFDocument(String filename) {
        file = new File(filename);
        try {
            pdf = Loader.loadPDF(file);
        } catch (InvalidPasswordException e) {
            pdf = null;
        } catch (IOException e) {
            throw new RuntimeException("cannot open document: " + filename, e);
        }
    }

    public boolean needsPassword() {
        return pdf == null;
    }

    public boolean authenticatePassword(String password) {
        if (pdf != null) return true;
        try {
            pdf = Loader.loadPDF(file, password);
            return true;
        } catch (InvalidPasswordException e) {
            return false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int countPages() {
        return pdf == null ? 0 : pdf.getNumberOfPages();
    }

    public Page loadPage(int number) {
        return new PDFPage(this, number);
    }

    public Outline[] loadOutline() {
        try {
            return outline(pdf.getDocumentCatalog().getDocumentOutline());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Outline[] outline(PDOutlineNode node) throws IOException {
        List<Outline> items = new ArrayList<>();
        if (node != null) {
            for (PDOutlineItem item : node.children()) {
                items.add(new Outline(item.getTitle(), target(item.getDestination(), item.getAction()), outline(item)));
            }
        }
        return items.isEmpty() ? null : items.toArray(new Outline[0]);
    }

    /** The URI of an action, or "#page=N" (N from 1) for a destination in this file. */
    String target(PDDestination destination, PDAction action) throws IOException {
        if (action instanceof PDActionURI) return ((PDActionURI) action).getURI();
        if (destination == null && action instanceof PDActionGoTo) destination = ((PDActionGoTo) action).getDestination();
        if (destination instanceof PDNamedDestination) {
            destination = pdf.getDocumentCatalog().findNamedDestinationPage((PDNamedDestination) destination);
        }
        int page = destination instanceof PDPageDestination ? ((PDPageDestination) destination).retrievePageNumber() : -1;
        return page < 0 ? null : "#page=" + (page + 1);
    }

    public String getMetaData(String key) {
        if (pdf == null) return null;
        if (key.equals("format")) return "PDF " + pdf.getVersion();
        // Other keys give null, including encryption, which MuPDF answers with a description.
        return key.startsWith("info:") ? pdf.getDocumentInformation().getCustomMetadataValue(key.substring(5)) : null;
    }

    public boolean hasUnsavedChanges() {
        return changed;
    }

    /** PDFBox writes a loaded file back whole, so any opened document can be saved. */
    public boolean canBeSavedIncrementally() {
        return pdf != null;
    }

    /** Writes the whole file through a temporary copy, so the file being read is replaced only at the end. */
    public void save(String filename, String options) {
        // options is ignored: the whole file is always written, while MuPDF reads flags such as
        // incremental or garbage from it.
        File target = new File(filename);
        File temp = new File(target.getPath() + ".tmp");
        try {
            pdf.save(temp);
            Files.move(temp.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            changed = false;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
