// Stand-in for MuPDF's StructuredText, handing the work on to PDFBox's PDFTextStripper: blocks of lines of characters with quads.
package com.artifex.mupdf.fitz;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.font.PDFontDescriptor;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;

public class StructuredText {
    private final TextBlock[] blocks;

    private StructuredText(TextBlock[] blocks) {
        this.blocks = blocks;
    }

    public TextBlock[] getBlocks() {
        return blocks;
    }

    public static class TextBlock {
        public Rect bbox = new Rect();
        public TextLine[] lines;
    }

    public static class TextLine {
        public Rect bbox = new Rect();
        public TextChar[] chars;
    }

    public static class TextChar {
        public int c;
        public Quad quad;
    }

    /**
     * Unlike MuPDF, which builds its structured text natively with its own layout analysis, the
     * blocks and lines here follow PDFTextStripper's position-sorted output and its line and
     * paragraph breaks, so where a block or line splits can differ from MuPDF.
     */
    static StructuredText of(PDFPage page) {
        Collector collector = new Collector();
        collector.setSortByPosition(true);
        collector.setStartPage(page.number + 1);
        collector.setEndPage(page.number + 1);
        try {
            collector.writeText(page.doc.pdf, Writer.nullWriter());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        collector.endBlock();
        return new StructuredText(collector.blocks.toArray(new TextBlock[0]));
    }

    /** Gathers the stripper's words into lines and its paragraphs into blocks, in page space. */
    private static final class Collector extends PDFTextStripper {
        final List<TextBlock> blocks = new ArrayList<>();
        final List<TextLine> lines = new ArrayList<>();
        final List<TextChar> chars = new ArrayList<>();
        boolean space;

        @Override
        protected void writeString(String text, List<TextPosition> positions) {
            for (TextPosition p : positions) {
                PDFontDescriptor font = p.getFont().getFontDescriptor();
                float ascent = font != null && font.getAscent() > 0 ? font.getAscent() / 1000 : 0.8f;
                float descent = font != null && font.getDescent() < 0 ? font.getDescent() / 1000 : -0.2f;
                float x0 = p.getXDirAdj(), x1 = x0 + p.getWidthDirAdj();
                float top = p.getYDirAdj() - ascent * p.getYScale(), bottom = p.getYDirAdj() - descent * p.getYScale();
                if (space && !chars.isEmpty()) add(' ', chars.get(chars.size() - 1).quad.ur_x, x0, top, bottom);
                space = false;
                int[] codes = p.getUnicode().codePoints().toArray();
                for (int i = 0; i < codes.length; i++) {
                    add(codes[i], x0 + (x1 - x0) * i / codes.length, x0 + (x1 - x0) * (i + 1) / codes.length, top, bottom);
                }
            }
        }

        private void add(int code, float x0, float x1, float top, float bottom) {
            TextChar c = new TextChar();
            c.c = code;
            c.quad = new Quad(x0, top, x1, top, x0, bottom, x1, bottom);
            chars.add(c);
        }

        @Override
        protected void writeWordSeparator() {
            space = true;
        }

        @Override
        protected void writeLineSeparator() {
            endLine();
        }

        @Override
        protected void writeParagraphStart() {
            endBlock();
        }

        @Override
        protected void writeParagraphEnd() {
            endBlock();
        }

        void endLine() {
            if (!chars.isEmpty()) {
                TextLine line = new TextLine();
                line.chars = chars.toArray(new TextChar[0]);
                for (TextChar c : line.chars) line.bbox.union(c.quad.toRect());
                lines.add(line);
                chars.clear();
            }
            space = false;
        }

        void endBlock() {
            endLine();
            if (!lines.isEmpty()) {
                TextBlock block = new TextBlock();
                block.lines = lines.toArray(new TextLine[0]);
                for (TextLine line : block.lines) block.bbox.union(line.bbox);
                blocks.add(block);
                lines.clear();
            }
        }
    }
}
