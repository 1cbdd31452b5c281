// Stand-in for MuPDF's PDFPage, handing the work on to PDFBox's PDPage (render, search, links, annotations, widgets).
package com.artifex.mupdf.fitz;

import android.graphics.Bitmap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDColor;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationHighlight;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationInk;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationMarkup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationPopup;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationStrikeout;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationUnderline;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFPage extends Page {
    final PDFDocument doc;
    final PDPage page;
    final int number;
    private final PDRectangle crop;
    private final int rotation;

    PDFPage(PDFDocument doc, int number) {
        this.doc = doc;
        this.number = number;
        page = doc.pdf.getPage(number);
        crop = page.getCropBox();
        rotation = (page.getRotation() % 360 + 360) % 360;
    }

    /** PDF user space to page space: points from the displayed crop box's top-left, y down. */
    float[] toPage(float x, float y) {
        float w = crop.getWidth(), h = crop.getHeight(), px = x - crop.getLowerLeftX(), py = crop.getUpperRightY() - y;
        switch (rotation) {
            case 90: return new float[] {h - py, px};
            case 180: return new float[] {w - px, h - py};
            case 270: return new float[] {py, w - px};
            default: return new float[] {px, py};
        }
    }

    float[] toUser(float x, float y) {
        float w = crop.getWidth(), h = crop.getHeight(), px = x, py = y;
        switch (rotation) {
            case 90: px = y; py = h - x; break;
            case 180: px = w - x; py = h - y; break;
            case 270: px = w - y; py = x; break;
            default: break;
        }
        return new float[] {px + crop.getLowerLeftX(), crop.getUpperRightY() - py};
    }

    Rect toPage(PDRectangle r) {
        float[] a = toPage(r.getLowerLeftX(), r.getLowerLeftY()), b = toPage(r.getUpperRightX(), r.getUpperRightY());
        return new Rect(Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]));
    }

    public Rect getBounds() {
        boolean turned = rotation % 180 != 0;
        return new Rect(0, 0, turned ? crop.getHeight() : crop.getWidth(), turned ? crop.getWidth() : crop.getHeight());
    }

    public DisplayList toDisplayList() {
        return new DisplayList(this);
    }

    /** Renders the page scaled by ctm so that its pixel (xOrigin, yOrigin) is the bitmap's top-left. */
    void render(Bitmap bitmap, int xOrigin, int yOrigin, Matrix ctm) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setBackground(Color.WHITE);
        g.clearRect(0, 0, w, h);
        g.translate(-xOrigin, -yOrigin);
        try {
            new PDFRenderer(doc.pdf).renderPageToGraphics(number, g, ctm.a, ctm.d);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            g.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, w, h, null, 0, w), 0, w, 0, 0, w, h);
    }

    public StructuredText toStructuredText() {
        return StructuredText.of(this);
    }

    /** Case-insensitive; a space in the needle matches any run of spaces and line ends. One quad per line of a hit. */
    public Quad[] search(String needle) {
        List<StructuredText.TextChar> text = new ArrayList<>();
        List<Integer> lineOf = new ArrayList<>();
        int line = 0;
        for (StructuredText.TextBlock block : toStructuredText().getBlocks()) {
            for (StructuredText.TextLine l : block.lines) {
                for (StructuredText.TextChar c : l.chars) {
                    text.add(c);
                    lineOf.add(line);
                }
                text.add(null);
                lineOf.add(line++);
            }
        }
        int[] pattern = needle.codePoints().map(Character::toLowerCase).toArray();
        List<Quad> hits = new ArrayList<>();
        for (int start = 0; start < text.size() && pattern.length > 0; start++) {
            int end = match(text, start, pattern);
            if (end < 0) continue;
            StructuredText.TextChar first = null, last = null;
            int firstLine = -1;
            for (int i = start; i < end; i++) {
                StructuredText.TextChar c = text.get(i);
                if (c == null) continue;
                if (first != null && lineOf.get(i) != firstLine) {
                    hits.add(span(first, last));
                    first = null;
                }
                if (first == null) {
                    first = c;
                    firstLine = lineOf.get(i);
                }
                last = c;
            }
            if (first != null) hits.add(span(first, last));
            start = end - 1;
        }
        return hits.toArray(new Quad[0]);
    }

    private static Quad span(StructuredText.TextChar first, StructuredText.TextChar last) {
        return new Quad(first.quad.ul_x, first.quad.ul_y, last.quad.ur_x, last.quad.ur_y,
                first.quad.ll_x, first.quad.ll_y, last.quad.lr_x, last.quad.lr_y);
    }

    private static int match(List<StructuredText.TextChar> text, int at, int[] pattern) {
        for (int j = 0; j < pattern.length; j++) {
            if (at >= text.size()) return -1;
            StructuredText.TextChar c = text.get(at);
            if (Character.isWhitespace(pattern[j])) {
                if (c != null && !Character.isWhitespace(c.c)) return -1;
                while (j + 1 < pattern.length && Character.isWhitespace(pattern[j + 1])) j++;
                while (at < text.size() && (text.get(at) == null || Character.isWhitespace(text.get(at).c))) at++;
            } else {
                if (c == null || Character.toLowerCase(c.c) != pattern[j]) return -1;
                at++;
            }
        }
        return at;
    }

    private List<PDAnnotation> annotations() {
        try {
            return page.getAnnotations();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Link[] getLinks() {
        List<Link> links = new ArrayList<>();
        try {
            for (PDAnnotation a : annotations()) {
                if (a instanceof PDAnnotationLink && a.getRectangle() != null) {
                    String uri = doc.target(((PDAnnotationLink) a).getDestination(), ((PDAnnotationLink) a).getAction());
                    if (uri != null) links.add(new Link(toPage(a.getRectangle()), uri));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return links.toArray(new Link[0]);
    }

    /** The page's own annotations: links, form widgets and popups are listed elsewhere or not shown alone. */
    public PDFAnnotation[] getAnnotations() {
        List<PDFAnnotation> list = new ArrayList<>();
        for (PDAnnotation a : annotations()) {
            if (!(a instanceof PDAnnotationLink || a instanceof PDAnnotationWidget || a instanceof PDAnnotationPopup) && a.getRectangle() != null) {
                list.add(new PDFAnnotation(this, a));
            }
        }
        return list.toArray(new PDFAnnotation[0]);
    }

    /** Types as numbered by MuPDF: 8 highlight, 9 underline, 11 strike-out, 15 ink. */
    public PDFAnnotation createAnnotation(int type) {
        PDAnnotationMarkup a;
        switch (type) {
            case 8: a = new PDAnnotationHighlight(); break;
            case 9: a = new PDAnnotationUnderline(); break;
            case 11: a = new PDAnnotationStrikeout(); break;
            case 15: a = new PDAnnotationInk(); break;
            // Only these four types are made and any other throws; MuPDF creates the other
            // annotation types as well.
            default: throw new IllegalArgumentException("unsupported annotation type " + type);
        }
        a.setPrinted(true);
        a.setPage(page);
        a.setRectangle(new PDRectangle());
        if (type == 8) a.setColor(new PDColor(new float[] {1, 1, 0}, PDDeviceRGB.INSTANCE));
        List<PDAnnotation> list = annotations();
        list.add(a);
        page.setAnnotations(list);
        doc.changed = true;
        return new PDFAnnotation(this, a);
    }

    public void deleteAnnotation(PDFAnnotation annotation) {
        List<PDAnnotation> list = annotations();
        list.remove(annotation.annot);
        page.setAnnotations(list);
        doc.changed = true;
    }

    /** The widgets on this page, each with the form field it belongs to. */
    public PDFWidget[] getWidgets() {
        List<PDFWidget> list = new ArrayList<>();
        PDAcroForm form = doc.pdf.getDocumentCatalog().getAcroForm();
        if (form != null) {
            Map<COSDictionary, PDTerminalField> fields = new IdentityHashMap<>();
            for (PDField f : form.getFieldTree()) {
                if (f instanceof PDTerminalField) {
                    for (PDAnnotationWidget w : ((PDTerminalField) f).getWidgets()) fields.put(w.getCOSObject(), (PDTerminalField) f);
                }
            }
            for (PDAnnotation a : annotations()) {
                PDTerminalField f = fields.get(a.getCOSObject());
                if (f != null && a instanceof PDAnnotationWidget && a.getRectangle() != null) list.add(new PDFWidget(this, (PDAnnotationWidget) a, f));
            }
        }
        return list.toArray(new PDFWidget[0]);
    }
}
