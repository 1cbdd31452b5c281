// Stand-in for MuPDF's PDFWidget, handing the work on to PDFBox's form field (PDTerminalField) behind one widget.
package com.artifex.mupdf.fitz;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.List;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationWidget;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAppearanceDictionary;
import org.apache.pdfbox.pdmodel.interactive.form.PDButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDCheckBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDChoice;
import org.apache.pdfbox.pdmodel.interactive.form.PDComboBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDField;
import org.apache.pdfbox.pdmodel.interactive.form.PDListBox;
import org.apache.pdfbox.pdmodel.interactive.form.PDPushButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDRadioButton;
import org.apache.pdfbox.pdmodel.interactive.form.PDSignatureField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTerminalField;
import org.apache.pdfbox.pdmodel.interactive.form.PDTextField;

public class PDFWidget extends PDFAnnotation {
    private static final int NO_TOGGLE_TO_OFF = 1 << 14;
    private final PDTerminalField field;

    PDFWidget(PDFPage page, PDAnnotationWidget widget, PDTerminalField field) {
        super(page, widget);
        this.field = field;
    }

    /** MuPDF's numbering: 0 unknown, 1 button, 2 checkbox, 3 combo box, 4 list box, 5 radio, 6 signature, 7 text. */
    public int getFieldType() {
        if (field instanceof PDPushButton) return 1;
        if (field instanceof PDCheckBox) return 2;
        if (field instanceof PDComboBox) return 3;
        if (field instanceof PDListBox) return 4;
        if (field instanceof PDRadioButton) return 5;
        if (field instanceof PDSignatureField) return 6;
        return field instanceof PDTextField ? 7 : 0;
    }

    public boolean isMultiline() {
        return field instanceof PDTextField && ((PDTextField) field).isMultiline();
    }

    public boolean isPassword() {
        return field instanceof PDTextField && ((PDTextField) field).isPassword();
    }

    public boolean isComboBox() {
        return field instanceof PDComboBox;
    }

    /** A text or button field's value; a list box's chosen option; a combo box's chosen option's 1-based number, as the reader's choice dialog reads it. */
    public String getValue() {
        if (!(field instanceof PDChoice)) return field.getValueAsString();
        List<String> values = ((PDChoice) field).getValue();
        return values.isEmpty() ? "" : field instanceof PDComboBox ? String.valueOf(((PDChoice) field).getOptionsExportValues().indexOf(values.get(0)) + 1) : values.get(0);
    }

    public String[] getOptions() {
        return field instanceof PDChoice ? ((PDChoice) field).getOptionsExportValues().toArray(new String[0]) : new String[0];
    }

    /** Turns this check box or radio button on, or off again unless the field forbids turning it off. */
    public boolean toggle() {
        if (!(field instanceof PDButton) || field instanceof PDPushButton) return false;
        PDAppearanceDictionary appearance = annot.getAppearance();
        String on = null;
        if (appearance != null && appearance.getNormalAppearance().isSubDictionary()) {
            for (COSName state : appearance.getNormalAppearance().getSubDictionary().keySet()) {
                if (!state.equals(COSName.Off)) on = state.getName();
            }
        }
        if (on == null) return false;
        boolean isOn = on.equals(annot.getCOSObject().getNameAsString(COSName.AS));
        if (isOn && field instanceof PDRadioButton && (field.getFieldFlags() & NO_TOGGLE_TO_OFF) != 0) return false;
        return set(isOn ? COSName.Off.getName() : on);
    }

    public boolean setTextValue(String value) {
        // Always reports success here, with no keystroke or validation step, whereas MuPDF's
        // setTextValue can return false when the field's script rejects the value.
        return set(value);
    }

    public boolean setChoiceValue(String value) {
        return set(value);
    }

    private boolean set(String value) {
        try {
            field.setValue(value);
            if (field.getAcroForm().getNeedAppearances()) field.getAcroForm().refreshAppearances(Collections.<PDField>singletonList(field));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        page.doc.changed = true;
        return true;
    }
}
