/*
 * An immutable holder for a root, four child views and kind. The same slot holds a different view
 * depending on kind: first is the icon for kind 9 and the loading view for kind 11.
 */
package app.camera;

import android.view.View;

/**
 * The views of a simple screen, in layout order: the About screen (kind 9: icon, name, privacy,
 * version) and the survey form (kind 11: loading, reload, reload button, web view).
 */
public final class ActivityBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;
    public final int kind;

    public ActivityBinding(View root, View first, View second, View third, View fourth, int kind) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.kind = kind;
    }
}
