/*
 * Line-by-line callbacks from TextSelector.collectSelection: startLine, then addChar for each
 * selected char, then endLine.
 */
package app.ime;

import com.artifex.mupdf.fitz.StructuredText;

public interface TextCharVisitor {

    void endLine();

    void addChar(StructuredText.TextChar ch);

    void startLine();
}
