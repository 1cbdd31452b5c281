/*
 * A plain holder with no logic. The two layouts are fixed at construction, while counts and
 * knownFolders start empty on every instance and are filled by callers. Both are linked
 * collections, so iteration follows insertion order.
 */
package app.binding;

import android.widget.LinearLayout;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * Two uses under one name. As the popup menu's binding it holds the root and the row holder. As
 * the storage scan's bookkeeping it holds the folders already scanned on their own, with their PDF
 * counts (the walk of the default folders skips them), and the default folders themselves.
 */
public final class FolderCounts {
    public final LinearLayout root;
    public final LinearLayout holder;
    public final LinkedHashMap counts = new LinkedHashMap();
    public final LinkedHashSet knownFolders = new LinkedHashSet();

    public FolderCounts(LinearLayout root, LinearLayout holder) {
        this.root = root;
        this.holder = holder;
    }

    public FolderCounts() {
        this(null, null);
    }
}
