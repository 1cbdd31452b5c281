/*
 * Immutable value describing one popup menu row: its title text, icon resource, highlight and
 * disabled flags, and the callback run on selection. PopupMenu reads these fields to build and
 * colour each row.
 */
package app.popup;

import androidx.activity.SharedHelpers;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    public final String title;
    public final int icon;
    public final boolean highlight;
    public final boolean disabled;
    public final Function0 callback;

    /**
     * An icon of 0 makes PopupMenu hide the row's icon view.
     */
    public ActionItem(String title, int icon, boolean highlight, boolean disabled, Function0 callback) {
        this.title = title;
        this.icon = icon;
        this.highlight = highlight;
        this.disabled = disabled;
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ActionItem)) return false;
        ActionItem actionItem = (ActionItem) obj;
        if (!Intrinsics.areEqual(this.title, actionItem.title)) return false;
        if (this.icon != actionItem.icon) return false;
        if (this.highlight != actionItem.highlight) return false;
        if (this.disabled != actionItem.disabled) return false;
        if (!Intrinsics.areEqual(this.callback, actionItem.callback)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the title, icon, the two flags and the callback with a multiplier of 31. It
        // calls hashCode on the title and the callback directly, so both must be non-null here.
        return this.callback.hashCode() + ((((SharedHelpers.hashStep(this.icon, this.title.hashCode() * 31, 31) + (this.highlight ? 1 : 0)) * 31) + (this.disabled ? 1 : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "Action(name=" + this.title + ", icon=" + this.icon + ", highlight=" + this.highlight + ", disabled=" + this.disabled + ", callback=" + this.callback + ")";
    }
}
