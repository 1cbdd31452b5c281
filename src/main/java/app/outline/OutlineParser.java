/*
 * Converts a MuPDF outline array into an OutlineEntity tree. parseOutlines walks one level and
 * keeps only items that have a title and resolve to a page. It recurses into each kept item's
 * sub-outline with the next level and that item's id as parent. Ids come from lastId, which keeps
 * increasing across calls, so entries are numbered depth-first, each parent before its children.
 */
package app.outline;

import com.artifex.mupdf.fitz.Document;
import com.artifex.mupdf.fitz.Location;
import com.artifex.mupdf.fitz.Outline;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class OutlineParser {

    public final Document document;
    public final Outline[] outlines;
    public int lastId;

    public OutlineParser(Document document, Outline[] origin) {
        this.document = document;
        this.outlines = origin;
    }

    public final ArrayList parseOutlines(int level, int parent, Outline[] src) {
        ArrayList entities = new ArrayList();
        for (Outline outline : src) {
            String title = outline.title;
            OutlineEntity entity = null;
            if (title != null) {
                Location linkTarget = document.resolveLink(outline);
                if (linkTarget != null) {
                    int page = document.pageNumberFromLocation(linkTarget);
                    // An item whose link maps to no page (-1) is dropped together with its entire
                    // sub-outline, and it uses no id.
                    if (page != -1) {
                        int newId = lastId + 1;
                        lastId = newId;
                        if (outline.down == null) {
                            entity = new OutlineEntity(newId, level, parent, title, page, CollectionsKt.emptyList());
                        } else {
                            // currentId equals newId here; the children record it as their parent.
                            int currentId = lastId;
                            Outline[] down = outline.down;
                            entity = new OutlineEntity(newId, level, parent, title, page,
                                parseOutlines(level + 1, currentId, down));
                        }
                    }
                }
            }

            if (entity != null) {
                entities.add(entity);
            }
        }
        return entities;
    }
}
