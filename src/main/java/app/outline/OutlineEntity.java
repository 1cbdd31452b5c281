/*
 * Value for one outline node: a sequential id, its nesting level, its parent's id, a title, a
 * target page and its child nodes. equals, hashCode and toString cover all six fields, so two
 * entries are equal only if their whole child subtrees are equal.
 */
package app.outline;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OutlineEntity {

    public final int id;

    public final int level;

    /**
     * Id of the enclosing entry, as passed in by OutlineParser.
     */
    public final int parent;

    public final String title;

    /**
     * Page index from Document.pageNumberFromLocation; ReaderOutlineBinder uses it directly as the
     * displayed view index.
     */
    public final int page;

    /**
     * Empty for a leaf. OutlineAdapter shows the expand button only when this list is non-empty.
     */
    public final List children;

    public OutlineEntity(int id, int level, int parent, String title, int page, List children) {
        this.id = id;
        this.level = level;
        this.parent = parent;
        this.title = title;
        this.page = page;
        this.children = children;
    }

    /**
     * Equal only when id, level, parent and page match and both title and children pass Intrinsics.areEqual.
     */
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OutlineEntity)) {
            return false;
        }
        OutlineEntity entity = (OutlineEntity) object;
        if (this.id != entity.id) {
            return false;
        }
        if (this.level != entity.level) {
            return false;
        }
        if (this.parent != entity.parent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, entity.title)) {
            return false;
        }
        if (this.page != entity.page) {
            return false;
        }
        if (!Intrinsics.areEqual(this.children, entity.children)) {
            return false;
        }
        return true;
    }

    /**
     * Combines fields in declaration order with multiplier 31:
     * ((((id*31+level)*31+parent)*31+title)*31+page)*31+children. It dereferences title and
     * children, so both must be non-null here.
     */
    public final int hashCode() {
        int idHash = Integer.hashCode(this.id);
        int levelHash = Integer.hashCode(this.level);
        int parentHash = Integer.hashCode(this.parent);
        int titleHash = this.title.hashCode();
        int pageHash = Integer.hashCode(this.page);
        return this.children.hashCode() + ((pageHash + ((titleHash + ((parentHash + ((levelHash + (idHash * 31)) * 31)) * 31)) * 31)) * 31);
    }

    /**
     * Children are printed through the list's own toString, so nested entries appear recursively.
     */
    public final String toString() {
        int id = this.id;
        int level = this.level;
        int parent = this.parent;
        String title = this.title;
        int page = this.page;
        List children = this.children;
        StringBuilder sb = new StringBuilder("OutlineEntity(id=");
        sb.append(id);
        sb.append(", level=");
        sb.append(level);
        sb.append(", parent=");
        sb.append(parent);
        sb.append(", title=");
        sb.append(title);
        sb.append(", page=");
        sb.append(page);
        sb.append(", children=");
        sb.append(children);
        sb.append(")");
        return sb.toString();
    }
}
