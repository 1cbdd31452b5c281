/*
 * Builds the fixture PDF the reader tests rely on. make draws the text pages first, because the
 * outline, link and form helpers all reach pages through doc.getPage. It then optionally encrypts
 * the document and saves it to the given file. The helpers share only the document, and
 * coordinates given from the top-left are flipped into PDFBox's bottom-left space where rectangles
 * are made.
 */
package com.mivelor.pdf.reader;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.apache.pdfbox.cos.COSDictionary;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.PDResources;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceCharacteristicsDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceEntry;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceStream;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDDocumentOutline;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.form.PDAcroForm;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

/**
 * Test data made with PDFBox: three 300x400 pages of text lines at x 50, baselines y 50, 90, 130
 * ("apple" on pages 1 and 3), an outline (Chapter 1 with Section 1.1, Chapter 2), on page 2 a link
 * back to page 1 on its second line and one to https://example.com/ on its third, and on page 1 a
 * form: check box "agree" at (100,160), radio "size" (S at 100,200 / L at 140,200), text field
 * "name" at (100,240) and combo box "colour" at (100,280) (top-left corners, page points from the
 * top-left, 20 high).
 */
public final class TestPdf {

    /**
     * A null password leaves the file unencrypted. Otherwise the user password is the given string
     * and the owner password is that string plus "-owner". Returns the same File.
     */
    public static File make(File file, String password) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            String[][] lines = {{"Page one", "apple banana", "grape melon"}, {"Page two", "Back to start", "Visit site"}, {"Page three", "cherry apple"}};
            for (String[] text : lines) {
                PDPage page = new PDPage(new PDRectangle(300, 400));
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(font, 14);
                    // Text starts 350 points up the 400-high page and each line drops 40, so
                    // baselines sit at 350, 310 and 270, which is 50, 90 and 130 from the top.
                    cs.newLineAtOffset(50, 350);
                    for (String line : text) {
                        cs.showText(line);
                        cs.newLineAtOffset(0, -40);
                    }
                    cs.endText();
                }
            }
            PDDocumentOutline outline = new PDDocumentOutline();
            doc.getDocumentCatalog().setDocumentOutline(outline);
            // A null parent puts the item at the top level. The returned item lets Section 1.1 be
            // added under it.
            PDOutlineItem chapter = item(doc, outline, null, "Chapter 1", 0);
            item(doc, outline, chapter, "Section 1.1", 1);
            item(doc, outline, null, "Chapter 2", 2);
            PDActionGoTo jump = new PDActionGoTo();
            jump.setDestination(destination(doc, 0));
            PDActionURI uri = new PDActionURI();
            uri.setURI("https://example.com/");
            // Baseline 310 gives a rectangle from 305 to 325 in PDF space, which is 75 to 95 from
            // the top, over "Back to start".
            link(doc.getPage(1), 310, jump);
            // Baseline 270 gives 265 to 285, which is 115 to 135 from the top, over "Visit site".
            link(doc.getPage(1), 270, uri);
            form(doc, font);
            if (password != null) {
                // A 128-bit key is set before protect, and protect must come before save for
                // encryption to apply.
                StandardProtectionPolicy policy = new StandardProtectionPolicy(password + "-owner", password, new AccessPermission());
                policy.setEncryptionKeyLength(128);
                doc.protect(policy);
            }
            doc.save(file);
        }
        return file;
    }

    private static PDPageFitDestination destination(PDDocument doc, int page) {
        // Makes the whole target page fit the view.
        PDPageFitDestination destination = new PDPageFitDestination();
        destination.setPage(doc.getPage(page));
        return destination;
    }

    private static PDOutlineItem item(PDDocument doc, PDDocumentOutline outline, PDOutlineItem parent, String title, int page) {
        PDOutlineItem item = new PDOutlineItem();
        item.setTitle(title);
        item.setDestination(destination(doc, page));
        if (parent == null) {
            outline.addLast(item);
        } else {
            parent.addLast(item);
        }
        return item;
    }

    private static void link(PDPage page, float baseline, org.apache.pdfbox.pdmodel.interactive.action.PDAction action) throws IOException {
        PDAnnotationLink link = new PDAnnotationLink();
        // The rectangle spans x 45 to 165 and runs from 5 points below the baseline to 15 above
        // it, covering a 14-point line.
        link.setRectangle(new PDRectangle(45, baseline - 5, 120, 20));
        link.setAction(action);
        page.getAnnotations().add(link);
    }

    private static void form(PDDocument doc, PDType1Font font) throws IOException {
        PDAcroForm form = new PDAcroForm(doc);
        doc.getDocumentCatalog().setAcroForm(form);
        PDResources resources = new PDResources();
        // Registers Helvetica under the Helv resource name that every default-appearance string
        // refers to.
        resources.put(COSName.HELV, font);
        form.setDefaultResources(resources);
        form.setDefaultAppearance("/Helv 10 Tf 0 g");
        PDPage page = doc.getPage(0);
        PDCheckBox box = new PDCheckBox(form);
        box.setPartialName("agree");
        widget(doc, page, box, box.getWidgets().get(0), 100, 160, 20, "Yes");
        PDRadioButton radio = new PDRadioButton(form);
        radio.setPartialName("size");
        // Gives the radio field two widget dictionaries of its own, one per button.
        radio.setWidgets(Arrays.asList(new PDAnnotationWidget(), new PDAnnotationWidget()));
        widget(doc, page, radio, radio.getWidgets().get(0), 100, 200, 20, "S");
        widget(doc, page, radio, radio.getWidgets().get(1), 140, 200, 20, "L");
        PDTextField name = new PDTextField(form);
        name.setPartialName("name");
        name.setDefaultAppearance("/Helv 10 Tf 0 g");
        widget(doc, page, name, name.getWidgets().get(0), 100, 240, 150, null);
        PDComboBox colour = new PDComboBox(form);
        colour.setPartialName("colour");
        colour.setDefaultAppearance("/Helv 10 Tf 0 g");
        colour.setOptions(Arrays.asList("Red", "Green", "Blue"));
        widget(doc, page, colour, colour.getWidgets().get(0), 100, 280, 150, null);
        form.getFields().addAll(Arrays.asList(box, radio, name, colour));
        // Values are set only after every field has been added, starting the text field empty and
        // the combo box on Red.
        name.setValue("");
        colour.setValue("Red");
    }

    /** Places the widget (top-left x, y in page points, height 20); a button gets on/off looks. */
    private static void widget(PDDocument doc, PDPage page, PDTerminalField field, PDAnnotationWidget widget, float x, float y, float width, String on) throws IOException {
        // Flips top-left y to a PDF bottom edge. For example, the check box at y 160 gets bottom
        // 400 - 160 - 20 = 220, so it spans 220 to 240.
        widget.setRectangle(new PDRectangle(x, page.getMediaBox().getHeight() - y - 20, width, 20));
        widget.setPage(page);
        // Single-widget fields share the field's dictionary, which would become its own parent.
        // Only separate widgets, such as the radio buttons, get a parent link.
        if (widget.getCOSObject() != field.getCOSObject()) {
            widget.setParent(field);
        }
        widget.setAppearanceCharacteristics(new PDAppearanceCharacteristicsDictionary(new COSDictionary()));
        page.getAnnotations().add(widget);
        // Buttons get an appearance for their on-state name and one for Off. The state starts at
        // Off, so the box and both radios begin unselected.
        if (on != null) {
            COSDictionary states = new COSDictionary();
            states.setItem(on, look(doc, width, true));
            states.setItem(COSName.Off, look(doc, width, false));
            PDAppearanceDictionary appearance = new PDAppearanceDictionary();
            appearance.setNormalAppearance(new PDAppearanceEntry(states));
            widget.setAppearance(appearance);
            widget.setAppearanceState("Off");
        }
    }

    private static PDAppearanceStream look(PDDocument doc, float size, boolean on) throws IOException {
        PDAppearanceStream stream = new PDAppearanceStream(doc);
        stream.setBBox(new PDRectangle(size, 20));
        try (PDPageContentStream cs = new PDPageContentStream(doc, stream)) {
            // A 1-point inset outline. The on look adds a filled bar inset 5 points, for example
            // 10 by 10 for a 20-wide button.
            cs.addRect(1, 1, size - 2, 18);
            cs.stroke();
            if (on) {
                cs.addRect(5, 5, size - 10, 10);
                cs.fill();
            }
        }
        return stream;
    }
}
