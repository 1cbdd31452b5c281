package app.pdflist;

import androidx.activity.h_2;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHead {
    public final String title;

    public GroupHead(String title) {
        this.title = title;
    }

    /**
     * Equality rests on title alone, and hashCode must keep using the same field.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof GroupHead) && Intrinsics.areEqual(((GroupHead) obj).title, this.title);
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return h_2.l(new StringBuilder("GroupHead(title="), this.title, ")");
    }
}
