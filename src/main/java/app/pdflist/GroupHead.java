/*
 * Holds a section title for the PDF list as a value: two instances are equal when their titles
 * match, the hash follows the title, and toString prints GroupHead(title=...).
 */
package app.pdflist;

import androidx.activity.SharedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class GroupHead {
    public final String title;

    public GroupHead(String title) {
        this.title = title;
    }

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
        return SharedHelpers.appendAll(new StringBuilder("GroupHead(title="), this.title, ")");
    }
}
