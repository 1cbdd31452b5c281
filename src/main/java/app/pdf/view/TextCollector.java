/*
 * Visitor that gathers text into output, one line per startLine and endLine pair, with newlines
 * only between lines.
 */
package app.pdf.view;

import app.ime.TextCharVisitor;
import kotlin.jvm.internal.Intrinsics;
import com.artifex.mupdf.fitz.StructuredText;

public final class TextCollector implements TextCharVisitor {

    public final StringBuilder output;
    public StringBuilder current;

    public TextCollector(StringBuilder output) {
        this.output = output;
    }

    @Override
    public void endLine() {
        if (output.length() > 0)
            output.append('\n');
        output.append(current);
    }

    @Override
    public void addChar(StructuredText.TextChar c) {
        Intrinsics.checkNotNull(current);
        // Character.toChars turns a code point into one or two chars, so characters outside the
        // BMP arrive as surrogate pairs. startLine must run first or the null check throws.
        current.append(Character.toChars(c.c));
    }

    @Override
    public void startLine() {
        current = new StringBuilder();
    }
}
